/*
 * Localized text catalogue. A concrete subclass supplies every label, prompt and message for one
 * language, and screens read their text through these getters instead of holding literals. All
 * getters return a String except getChangeTypeMap and getDurationTypeMap, which return maps. Shown
 * callers include the hybrid menu screen (package, price, detail and buy labels), the quota limit
 * listener (the set-quota prompt) and the number search listener (the no-number message). Changing
 * what a getter returns changes the text on each of those screens at once.
 */
package app.ui;

import java.util.HashMap;

public abstract class LabelStrings {
   /**
    * Fixed English category labels. Being private field initializers, they are the same for every
    * language and no subclass can replace them.
    */
   private String dataLabel = "Data";
   private String dataNightLabel = "Data Night";
   private String onNetLabel = "On Net";
   private String offNetLabel = "Off Net";
   private String tipsLabel = "Tips";
   private String promoLabel = "Promo";
   private String blackBerryLabel = "BlackBerry";

   /**
    * LimitClickListener replaces each <MSISDN> token in this text with the row's number. For
    * example, "Set limit for <MSISDN>?" becomes "Set limit for 0811?"; text without the token is
    * shown unchanged, with no number.
    */
   public abstract String getSetQuotaPrompt();

   public abstract String getLanguageLabel();

   public abstract String getNotificationDataThreshold();

   public abstract String getBalanceLabel();

   public abstract String getValidityLabel();

   public abstract String getQuotaLabel();

   public abstract String getFreeAccessLabel();

   public abstract String getNotificationLabel();

   public abstract String getExitAppQuestion();

   public abstract String getOkLabel();

   public abstract String getCancelLabel();

   public abstract String getContactLabel();

   public abstract String getProfileLabel();

   public abstract String getConfirmationLabel();

   public abstract String getPaymentMethodLabel();

   public abstract String getByLabel();

   public abstract String getPurchaseMessage();

   /**
    * HybridMenuActivity appends a full stop to this label for its footer, so text that already
    * ends in one shows two.
    */
   public abstract String getPackageLabel();

   public abstract String getNameLabel();

   public abstract String getPackageNameLabel();

   public abstract String getClickBuyMessage();

   public abstract String getRequestProcessingMessage();

   public abstract String getReloadLabel();

   public abstract String getEnterVoucherPrompt();

   public abstract String getContactUsMessage();

   public abstract String getVoucherLengthError();

   public abstract String getVoucherEmptyError();

   /**
    * HybridMenuActivity uses this as the caption of the buy view, which opens the payment screen
    * when tapped.
    */
   public abstract String getBuyLabel();

   public abstract String getLoadingMessage();

   public abstract String getSaveSettingsPrompt();

   public abstract String getNoInternetMessage();

   public abstract String getLoginRequiredMessage();

   public abstract String getEmptyLoginMessage();

   public abstract String getMaintenanceMessage();

   public abstract String getSettingLabel();

   public abstract String getWelcomeLabel();

   public abstract String getServiceCodePrompt();

   public abstract String getServiceCodeError();

   public abstract String getRegisterEmailPrompt();

   /**
    * The code identifying this catalogue's language, as opposed to the display label from
    * getLanguageLabel.
    */
   public abstract String getLanguageCode();

   public abstract String getYearSuffix();

   public abstract String getMonthSuffix();

   public abstract String getWeekSuffix();

   public abstract String getDaySuffix();

   public abstract String getHourSuffix();

   public abstract String getMinuteSuffix();

   public abstract String getSecondSuffix();

   public abstract String getAgoSuffix();

   public abstract String getSubmitLabel();

   public abstract String getProcessingMessage();

   public abstract String getSaveLabel();

   public abstract String getBillLabel();

   public abstract String getBillSummaryTitle();

   public abstract String getCurrencyIdr();

   public abstract String getCreditLimitLabel();

   public abstract String getChangeLabel();

   public abstract String getAmountLabel();

   public abstract String getNumberOfDaysLabel();

   public abstract String getReasonLabel();

   public abstract String getPeriodLabel();

   public abstract String getCurrentCallPlanLabel();

   /**
    * HybridMenuActivity puts this text in its validity view, beside the item's description.
    */
   public abstract String getDetailLabel();

   public abstract String getChangeToLabel();

   public abstract String getCreditLabel();

   public abstract String getPaymentLabel();

   public abstract String getPayLabel();

   public abstract String getPayNowLabel();

   public abstract String getBillSummaryHeading();

   public abstract String getLogoutConfirmation();

   public abstract String getBillTitle();

   public abstract String getMinimumPaymentMessage();

   public abstract String getMaximumPaymentMessage();

   public abstract String getPickAndBuyCredit();

   public abstract String getPayAllLabel();

   public abstract String getCompleteFormMessage();

   public abstract String getFromLabel();

   public abstract String getToLabel();

   public abstract String getCreditChangeMessage();

   public abstract String getContactUsLabel();

   public abstract String getNumberLabel();

   public abstract String getDescriptionLabel();

   public abstract String getCustomerDataLabel();

   public abstract String getMobileNumberLabel();

   public abstract String getIncorrectEmailMessage();

   public abstract String getYesLabel();

   public abstract String getNoLabel();

   public abstract String getAutoRenewalPrompt();

   public abstract String getStopLabel();

   public abstract String getStopActivatePrompt();

   public abstract String getEmailLabel();

   public abstract String getNoteLabel();

   public abstract String getEmailSubscriptionNote();

   public abstract String getInvalidEmailMessage();

   public abstract String getEmailToMeLabel();

   public abstract String getInputNumberMessage();

   public abstract String getSummaryLabel();

   public abstract String getIndiePlusLabel();

   public abstract String getCreditLineUsageSummary();

   public abstract String getTopUpSummary();

   public abstract String getBillSummaryCaption();

   public abstract String getUnsubscribePrompt();

   public abstract String getWithBillDetailsOption();

   public abstract String getWithoutBillDetailsOption();

   public abstract String getRegisterLabel();

   public abstract String getKuotaBersamaLabel();

   public abstract String getUpdateLabel();

   public abstract String getChooseQuotaLimitPrompt();

   public abstract String getRegisteredNumbersNote();

   public abstract String getDeleteLabel();

   public abstract String getAddMemberPrompt();

   public abstract String getResetLimitPrompt();

   /**
    * HybridMenuActivity puts this text in its status view, while the item's own tariff goes into
    * the price view.
    */
   public abstract String getPriceLabel();

   public abstract String getRemainingKuotaNote();

   public abstract String getRemainingLabel();

   public abstract String getDeleteMemberPrompt();

   public abstract String getSetLabel();

   public abstract String getNextLabel();

   public abstract String getClickNextMessage();

   public abstract String getApnSettingsHint();

   public abstract String getBackLabel();

   public abstract String getValueAddedServicesLabel();

   public abstract String getTokenTransactionTitle();

   public abstract String getSearchLabel();

   public abstract String getMaxDaysNote();

   public abstract String getSelectDatePrompt();

   public abstract String getIdrLabel();

   public abstract String getFeedbackReceivedMessage();

   public abstract String getTryAgainMessage();

   public abstract String getFeedbackThanksMessage();

   public abstract String getChatWelcomeMessage();

   public abstract String getChatEndedMessage();

   public abstract String getChatTimeoutMessage();

   public abstract String getComplaintLabel();

   public abstract String getInquiryLabel();

   public abstract String getServiceRequestLabel();

   public abstract String getInformationLabel();

   public abstract String getPhoneLabel();

   public abstract String getCareWelcomeMessage();

   public abstract String getSubscriberNumberLabel();

   public abstract String getNameFieldLabel();

   public abstract String getServiceTypeLabel();

   public abstract String getSendLabel();

   public abstract String getTelephoneNumberLabel();

   public abstract String getLeaveMessageForAgentPrompt();

   public abstract String getContactPersonLabel();

   public abstract String getContactViaLabel();

   public abstract String getTitleLabel();

   public abstract String getMessageBodyLabel();

   public abstract String getEmailAddressLabel();

   public abstract String getSatisfactionSurveyTitle();

   public abstract String getEvaluatePrompt();

   public abstract String getSolvedQuestion();

   public abstract String getSolvedLabel();

   public abstract String getOtherSolutionsLabel();

   public abstract String getNotSolvedLabel();

   public abstract String getEvaluationQuestion();

   public abstract String getExcellentLabel();

   public abstract String getGoodLabel();

   public abstract String getAverageLabel();

   public abstract String getBelowLabel();

   public abstract String getDissatisfiedLabel();

   public abstract String getAgentBusyMessage();

   /**
    * Map-valued rather than a single string. The keys and their meaning are set by each subclass,
    * and callers receive whatever map instance it returns.
    */
   public abstract HashMap<String, String> getChangeTypeMap();

   public abstract String getExitChatPrompt();

   public abstract String getFormCheckMessage();

   public abstract String getQuotaHelpNote();

   public abstract String getInvalidNumberMessage();

   /**
    * Second map-valued getter, with the same String-to-String shape as getChangeTypeMap.
    */
   public abstract HashMap<String, String> getDurationTypeMap();

   /**
    * SearchClickListener2 shows this when no valid input is selected or the selected input is
    * empty.
    */
   public abstract String getNoNumberSelectedMessage();

   public abstract String getCutCreditLabel();

   public abstract String getSmsQuotaLabel();

   public abstract String getVoiceQuotaLabel();

   public abstract String getBonusTitle();

   public abstract String getSummary();
}
