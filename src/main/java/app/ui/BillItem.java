/*
 * Plain data holder for one bill summary: last, current and total amounts, credit limits, payment
 * due, status, labels and email.
 */
package app.ui;

public final class BillItem {
   public BillAmount lastBill;
   public DetailItem.KeyValue totalCreditLimit;
   public DetailItem.ColoredValue remainingCreditLimit;
   public PaymentDue paymentDue;
   public BillAmount currentBill;
   public BillAmount totalBill;
   public String status;
   public String label;
   public String payButton;
   public String emailId;
}
