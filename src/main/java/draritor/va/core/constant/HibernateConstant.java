package draritor.va.core.constant;

/**
 * Holds only ALL_POS. It is negative, so it can never equal a real zero-based position.
 */
public class HibernateConstant {

  /**
   * Used when pos = ALL_POS. It means it will return all records, not only from pos + 1.
   * pos + 1 is ZK convention. ZK uses 0 as first position, but Hibernate uses 1 as first position
   * This ALL_POS is used to distinguish whether to process next / first result or to process all result
   */
  public static final int ALL_POS = -1;
  
  
}
