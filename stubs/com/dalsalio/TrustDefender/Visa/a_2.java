// Stands for the device profiling library's configuration under its obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public class a_2 {
    /** context */
    public android.content.Context bIX;
    /** organisation id */
    public String bIW;
    /** profiling server */
    public String bIV;
    /** retry times */
    public int a;
    /** register for location services */
    public boolean n;
}
