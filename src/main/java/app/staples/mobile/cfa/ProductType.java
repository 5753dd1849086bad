package app.staples.mobile.cfa;

/**
 * What an identifier names, told by its prefix: "CL" a class, "BI" a bundle, "SS" a sku set;
 * anything else is a sku.
 */
public enum ProductType
{
  CLASS("CL"),  BUNDLE("BI"),  SKUSET("SS"),  SKU(null);

  private String prefix;

  private ProductType(String paramString)
  {
    this.prefix = paramString;
  }

  public static ProductType fromIdentifier(String paramString)
  {
    if (paramString != null) {
      for (ProductType localProductType : values()) {
        if ((localProductType.prefix != null) && (paramString.startsWith(localProductType.prefix))) {
          return localProductType;
        }
      }
    }
    return SKU;
  }
}
