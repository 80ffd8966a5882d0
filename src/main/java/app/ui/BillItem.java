package app.ui;

/**
 * Plain data holder for one bill entry's amounts, details and labels.
 */
public final class BillItem {
   public BillAmount balance;
   public BillDetail.KeyValue keyValue;
   public BillDetail.ColoredValue coloredValue;
   public PaymentDue dueInfo;
   public BillAmount paidAmount;
   public BillAmount totalAmount;
   public String description;
   public String label;
   public String title;
   public String code;
}
