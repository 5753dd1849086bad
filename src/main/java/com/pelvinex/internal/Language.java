package com.pelvinex.internal;

/**
 * This enum contains the list of supported languages. For each enum we also store the 
 * ISO-639-1 code of the language.
 */
public enum Language
{
    /**
     * English. 
     */
    ENGLISH( "en" ),
    
    /**
     * French.
     */
    FRENCH( "fr" ),
    
    /**
     * Portuguese.
     */
    PORTUGUESE( "pt" ),
    
    /**
     * Spanish.
     */
    SPANISH( "es" ),
    
    /**
     * Chinese.
     */
    CHINESE( "zh" ),
    
    /**
     * Polish.
     */
    POLISH( "pl" ), 
    
    /**
     * Ukrainian.
     */
    UKRAINIAN( "uk" );

    /**
     * This is the string representation of the ISO-639-1 code for the language.
     */
    private final String code;

    /**
     * The private constructor for Language enum.
     *
     * @param  aCode  this is the string representation of the ISO-639-1 code for the language
     */
    private Language( final String aCode )
    {
        code = aCode;
    }

    /**
     * Accessor for the ISO-639-1 language code.
     *
     * @return  The string representation of the language code
     */
    public final String getCode()
    {
        return code;
    }

}
