/*
 * Plain holder for a limit, a label, and start and end times.
 */
package com.dalsalio.TrustDefender.Visa;

final class ConfigValues {
    int limit = 0;
    String label = "";
    long endTime = 0;
    long startTime = 0;
}
