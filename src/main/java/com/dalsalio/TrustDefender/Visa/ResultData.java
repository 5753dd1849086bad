package com.dalsalio.TrustDefender.Visa;

/**
 * Pairs a value with its connection status
 */
public final class ResultData
{
    public String value;
    public ConnectionStatus status;

    /**
     * Package-private, so only code in this package creates instances.
     */
    ResultData(String value, ConnectionStatus status)
    {
        this.value = value;
        this.status = status;
    }
}
