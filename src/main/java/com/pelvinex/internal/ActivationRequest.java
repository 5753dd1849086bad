package com.pelvinex.internal;

/**
 * The setters store the username, activation token and context as given, including null.
 */
public final class ActivationRequest
{
    private String userName;

    ///<summary>
    /// Activation token
    ///</summary>
    private String activationToken;

    private RequestContext context;


    ///<summary>
    /// Sets the Username
    ///</summary>
    public final void setUserName(String value)
    {
        this.userName = value;
    }

    ///<summary>
    /// Sets the context
    ///</summary>
    public final void setContext(RequestContext value)
    {
        this.context = value;
    }

    ///<summary>
    /// Sets the ActivationToken
    ///</summary>
    public final void setActivationToken(String value)
    {
       this.activationToken = value;
    }
}
