/*
 * Two provider kinds, ISP and STA, with no further data.
 */
package app.staples.mobile.cfa;

public enum ProviderType
{
  ISP,  STA;
  
  private ProviderType() {}
}
