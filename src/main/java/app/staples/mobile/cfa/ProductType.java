package app.staples.mobile.cfa;

/**
 * What an identifier names, told by its prefix: "CL" a class, "BI" a bundle, "SS" a sku set;
 * anything else is a sku.
 */
public enum ProductType
{
  CLASS("CL"),  BUNDLE("BI"),  SKUSET("SS"),  SKU(null);

  private String prefix;

  private ProductType(String prefix)
  {
    this.prefix = prefix;
  }

  public static ProductType fromIdentifier(String identifier)
  {
    if (identifier != null) {
      for (ProductType type : values()) {
        if ((type.prefix != null) && (identifier.startsWith(type.prefix))) {
          return type;
        }
      }
    }
    return SKU;
  }
}
