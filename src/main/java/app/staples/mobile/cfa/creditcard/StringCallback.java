/*
 * Package-private callback interface that delivers one string result to its implementer.
 */
package app.staples.mobile.cfa.creditcard;

interface StringCallback { 

    public void onStringResult(String s); 
}
