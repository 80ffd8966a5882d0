/*
 * Supplies the English text for the labels, prompts and messages declared as getters on
 * LabelStrings, by overriding those getters. Most getters return a string literal, either held in
 * a final field declared near the top or written inline in the method. No getter reads any other
 * state, so every instance answers identically. getLanguageCode marks the set as "en", and two
 * getters build fresh maps from displayed choice labels to short request codes. Some texts embed
 * line breaks, a %s placeholder or angle-bracket markers, and these are returned as-is.
 */
package app.ui;

import java.util.HashMap;

/**
 * English localized strings.
 */
public final class LocalizedStrings extends LabelStrings {

    /**
     * Default constructor.
     */
    public LocalizedStrings() {
        // Only delegates to the LabelStrings constructor; every text is fixed by a field
        // initializer or a literal, so nothing else needs setting up.
        super();
    }

    /**
     * Each field below is a per-instance final constant. A getter that returns a literal with the
     * same wording does not read the field, so editing one copy leaves the other unchanged.
     */
    private final String detailLabel = "Detail";
    private final String languageLabel = "Language";
    private final String exitLanguageMessage = "Exit application to apply language change";
    private final String notificationDataThreshold = "Notification Data Threshold";
    private final String balance = "Balance";
    private final String remainingBalance = "Remaining Balance";
    private final String yourNumber = "Your Nova Number";
    private final String validity = "Validity";
    private final String cardValidity = "Card Validity";
    private final String quota = "Quota";
    private final String voiceQuota = "Voice Quota";
    private final String smsQuota = "SMS Quota";
    private final String freeAccess = "Free Access";
    private final String notification = "Notification";
    private final String exitAppQuestion = "Exit application?";
    private final String okLabel = "OK";
    private final String cancelLabel = "Cancel";
    private final String packageLabel = "Package";
    private final String contactLabel = "Contact";
    private final String profileLabel = "Profile";
    private final String buyLabel = "Buy";
    private final String buyPackageLabel = "Buy Package";
    private final String confirmationLabel = "Confirmation";
    private final String priceLabel = "Price";
    private final String paymentMethodLabel = "Payment Method";
    private final String byLabel = "By";
    /**
     * Ends with no punctuation or trailing space, so any text placed after it needs its own
     * leading separator.
     */
    private final String purchaseMessage = "You will purchase";
    private final String nameLabel = "Name";
    private final String packageNameLabel = "Package Name";
    private final String clickBuyMessage = "Click Buy to continue";
    private final String cutCreditLabel = "Cut Credit";
    private final String requestProcessingMessage = "Your request is being processed";
    private final String reloadLabel = "Reload";
    private final String enterVoucherMessage = "Enter the voucher code";
    /**
     * Compile-time concatenation of three literals into one constant; the \n\n leaves an empty
     * line before the closing sentence, which ends with a colon introducing the numbers shown
     * after it.
     */
    private final String contactUsMessage = "We are ready to assist you.\n" +
                                            "Please contact us. We are ready to assist via phone.\n\n" +
                                            "Contact our NovaAgents at NovaStore or to the numbers below:";
    /**
     * The 16-digit length is wording only; nothing in this class checks a voucher's length.
     */
    private final String voucherLengthError = "Voucher code must be 16 digits length";
    private final String voucherEmptyError = "Please fill in the voucher code";
    private final String loadingMessage = "Loading...";
    private final String saveSettingsPrompt = "Do you want to save settings?";
    private final String noInternetMessage = "Currently there's no sufficient internet connection. Apps can not run without internet connection";
    private final String connectionMessage = "Connection Message";
    /**
     * Two joined literals with an empty line between the explanation and the account-creation
     * hint.
     */
    private final String loginRequiredMessage = "Login is required because you're not Nova's network.\n\n" +
                                                "If you don't have user id, please create at http://account.nova.example";
    private final String fillCredentialsMessage = "Please fill your Nova number and password";
    private final String maintenanceTitle = "Maintenance Message";
    private final String maintenanceMessage = "Sorry, currently system is under maintenance. Please try again later";
    private final String settingLabel = "Setting";
    private final String logoutLabel = "Logout";
    private final String welcomeLabel = "Welcome";
    private final String serviceCodePrompt = "Key in your NOVAms code";
    private final String serviceCodeError = "Please fill NOVAms verification code!";
    private final String serviceBalanceLabel = "NOVAms Balance";
    private final String emailLabel = "Email";
    private final String invalidEmailMessage = "Sorry, Please kindly enter a valid email address";
    private final String registerEmailMessage = "Please register your email";
    private final String tokenTransactionTitle = "NovaPlay Token Transaction";
    private final String selectDatePrompt = "Select transaction date :";
    private final String searchLabel = "Search";
    /**
     * The 30-day figure is display text only; getMaxDaysNote returns its own literal with
     * identical wording rather than this field.
     */
    private final String maxDaysNote = "Note: \n*Maximum 30 day(s) ago";
    private final String transactionOnDateLabel = "Transaction on date";
    private final String nameContentLabel = "Name Content";
    private final String amountLabel = "Amount";
    /**
     * Each time suffix begins with a space so it can follow a number directly, and none has a
     * plural form: 3 followed by daySuffix and agoSuffix reads "3 day ago".
     */
    private final String yearSuffix = " year";
    private final String monthSuffix = " month";
    private final String weekSuffix = " week";
    private final String daySuffix = " day";
    private final String hourSuffix = " hour";
    private final String minuteSuffix = " minute";
    private final String secondSuffix = " second";
    private final String agoSuffix = " ago";

    // Getters required by LabelStrings
    @Override
    public String getLanguageLabel() {
        // Returns the field rather than a literal, so this text is changed at the field
        // declaration.
        return languageLabel;
    }

    @Override
    public String getNotificationDataThreshold() {
        return notificationDataThreshold;
    }

    @Override
    public String getBalanceLabel() {
        return balance;
    }

    @Override
    public String getValidityLabel() {
        return validity;
    }

    @Override
    public String getQuotaLabel() {
        return quota;
    }

    @Override
    public String getFreeAccessLabel() {
        return freeAccess;
    }

    @Override
    public String getNotificationLabel() {
        return notification;
    }

    @Override
    public String getExitAppQuestion() {
        return exitAppQuestion;
    }

    @Override
    public String getOkLabel() {
        return okLabel;
    }

    @Override
    public String getCancelLabel() {
        return cancelLabel;
    }

    @Override
    public String getPackageLabel() {
        return packageLabel;
    }

    @Override
    public String getContactLabel() {
        return contactLabel;
    }

    @Override
    public String getProfileLabel() {
        return profileLabel;
    }

    @Override
    public String getBuyLabel() {
        return buyLabel;
    }

    @Override
    public String getConfirmationLabel() {
        return confirmationLabel;
    }

    @Override
    public String getPriceLabel() {
        return priceLabel;
    }

    @Override
    public String getPaymentMethodLabel() {
        return paymentMethodLabel;
    }

    @Override
    public String getByLabel() {
        return byLabel;
    }

    @Override
    public String getPurchaseMessage() {
        return purchaseMessage;
    }

    @Override
    public String getNameLabel() {
        return nameLabel;
    }

    @Override
    public String getPackageNameLabel() {
        return packageNameLabel;
    }

    @Override
    public String getClickBuyMessage() {
        return clickBuyMessage;
    }

    /**
     * getProcessingMessage returns the same words, but from its own literal rather than this
     * field.
     */
    @Override
    public String getRequestProcessingMessage() {
        return requestProcessingMessage;
    }

    @Override
    public String getReloadLabel() {
        return reloadLabel;
    }

    /**
     * The Prompt-named getter reads the Message-named field enterVoucherMessage.
     */
    @Override
    public String getEnterVoucherPrompt() {
        return enterVoucherMessage;
    }

    @Override
    public String getContactUsMessage() {
        return contactUsMessage;
    }

    @Override
    public String getVoucherLengthError() {
        return voucherLengthError;
    }

    @Override
    public String getVoucherEmptyError() {
        return voucherEmptyError;
    }

    @Override
    public String getLoadingMessage() {
        return loadingMessage;
    }

    @Override
    public String getSaveSettingsPrompt() {
        return saveSettingsPrompt;
    }

    @Override
    public String getNoInternetMessage() {
        return noInternetMessage;
    }

    @Override
    public String getLoginRequiredMessage() {
        return loginRequiredMessage;
    }

    /**
     * Under the empty-login name this returns fillCredentialsMessage, the text asking for both
     * number and password.
     */
    @Override
    public String getEmptyLoginMessage() {
        return fillCredentialsMessage;
    }

    @Override
    public String getMaintenanceMessage() {
        return maintenanceMessage;
    }

    @Override
    public String getSettingLabel() {
        return settingLabel;
    }

    @Override
    public String getWelcomeLabel() {
        return welcomeLabel;
    }

    @Override
    public String getServiceCodePrompt() {
        return serviceCodePrompt;
    }

    @Override
    public String getServiceCodeError() {
        return serviceCodeError;
    }

    @Override
    public String getRegisterEmailPrompt() {
        return registerEmailMessage;
    }

    /**
     * The "en" code is a literal, not a field, and identifies this whole set as English.
     */
    @Override
    public String getLanguageCode() {
        return "en";
    }

    /**
     * Each suffix getter returns its field with the leading space intact; trimming it would join
     * the word to the preceding number, giving "5year".
     */
    @Override
    public String getYearSuffix() {
        return yearSuffix;
    }

    @Override
    public String getMonthSuffix() {
        return monthSuffix;
    }

    @Override
    public String getWeekSuffix() {
        return weekSuffix;
    }

    @Override
    public String getDaySuffix() {
        return daySuffix;
    }

    @Override
    public String getHourSuffix() {
        return hourSuffix;
    }

    @Override
    public String getMinuteSuffix() {
        return minuteSuffix;
    }

    @Override
    public String getSecondSuffix() {
        return secondSuffix;
    }

    /**
     * Follows a unit suffix in the assembled text: 2, then hourSuffix, then this gives "2 hour
     * ago".
     */
    @Override
    public String getAgoSuffix() {
        return agoSuffix;
    }

    /**
     * Same text that getSendLabel returns; each is an independent literal.
     */
    @Override
    public String getSubmitLabel() {
        return "Submit";
    }

    @Override
    public String getProcessingMessage() {
        return "Your request is being processed";
    }

    @Override
    public String getSaveLabel() {
        return "Save";
    }

    @Override
    public String getBillLabel() {
        return "Bill";
    }

    /**
     * One of three getters returning "Bill Summary", with getBillSummaryHeading and
     * getBillSummaryCaption; changing one leaves the others as they are.
     */
    @Override
    public String getBillSummaryTitle() {
        return "Bill Summary";
    }

    /**
     * Returns the same "IDR" literal as getIdrLabel, each written separately.
     */
    @Override
    public String getCurrencyIdr() {
        return "IDR";
    }

    @Override
    public String getCreditLimitLabel() {
        return "Credit Limit";
    }

    @Override
    public String getChangeLabel() {
        return "Change";
    }

    @Override
    public String getAmountLabel() {
        return "Amount";
    }

    @Override
    public String getNumberOfDaysLabel() {
        return "Number of Days";
    }

    @Override
    public String getReasonLabel() {
        return "Reason";
    }

    @Override
    public String getPeriodLabel() {
        return "Period";
    }

    @Override
    public String getCurrentCallPlanLabel() {
        return "Current Call Plan";
    }

    @Override
    public String getChangeToLabel() {
        return "Change to";
    }

    @Override
    public String getCreditLabel() {
        return "Credit";
    }

    @Override
    public String getPaymentLabel() {
        return "Payment";
    }

    @Override
    public String getPayLabel() {
        return "Pay";
    }

    @Override
    public String getPayNowLabel() {
        return "Pay Now";
    }

    @Override
    public String getBillSummaryHeading() {
        return "Bill Summary";
    }

    @Override
    public String getLogoutConfirmation() {
        return "Do you want to logout this application?";
    }

    @Override
    public String getBillTitle() {
        return "Bill";
    }

    /**
     * Holds one %s conversion, so String.format on it needs one argument; formatting with "10,000"
     * gives "Minimum Payment is 10,000", while the unformatted text shows %s literally.
     */
    @Override
    public String getMinimumPaymentMessage() {
        return "Minimum Payment is %s";
    }

    /**
     * Same single-%s pattern as the minimum message, one argument expected.
     */
    @Override
    public String getMaximumPaymentMessage() {
        return "Maximum Payment is %s";
    }

    @Override
    public String getPickAndBuyCredit() {
        return "Pick and Buy Credit";
    }

    @Override
    public String getPayAllLabel() {
        return "Pay All";
    }

    @Override
    public String getCompleteFormMessage() {
        return "Please complete the form.";
    }

    @Override
    public String getFromLabel() {
        return "From";
    }

    @Override
    public String getToLabel() {
        return "To";
    }

    @Override
    public String getCreditChangeMessage() {
        return "Your credit will be changed";
    }

    @Override
    public String getContactUsLabel() {
        return "Contact Us";
    }

    @Override
    public String getNumberLabel() {
        return "Number";
    }

    @Override
    public String getDescriptionLabel() {
        return "Description";
    }

    @Override
    public String getCustomerDataLabel() {
        return "Customer Data";
    }

    @Override
    public String getMobileNumberLabel() {
        return "Mobile Number";
    }

    @Override
    public String getIncorrectEmailMessage() {
        return "Incorrect email format";
    }

    @Override
    public String getYesLabel() {
        return "Yes";
    }

    @Override
    public String getNoLabel() {
        return "No";
    }

    @Override
    public String getAutoRenewalPrompt() {
        return "Do you want to Auto Renewal the Package?";
    }

    @Override
    public String getStopLabel() {
        return "Stop";
    }

    @Override
    public String getStopActivatePrompt() {
        // Ends with a space and no question mark, so whatever follows is appended directly after
        // "activate ".
        return "Do you want to stop activate ";
    }

    // Display label to request code
    @Override
    public HashMap<String, String> getChangeTypeMap() {
        // Builds a new HashMap on every call, so a caller may change its copy without affecting
        // later calls. HashMap keeps no insertion order, so "Increase" need not come first when
        // iterating; looking up "Decrease" yields "dec".
        HashMap<String, String> typeMap = new HashMap<>();
        typeMap.put("Increase", "inc");
        typeMap.put("Decrease", "dec");
        return typeMap;
    }

    // Display label to request code
    @Override
    public HashMap<String, String> getDurationTypeMap() {
        // Fresh map per call as above. The "Permanent" choice resolves to "fix" and "Temporary" to
        // "temp"; get with a label absent from the map returns null.
        HashMap<String, String> durationMap = new HashMap<>();
        durationMap.put("Temporary", "temp");
        durationMap.put("Permanent", "fix");
        return durationMap;
    }

    /**
     * Returns "Email" from a literal, the same text as the emailLabel field.
     */
    @Override
    public String getEmailLabel() {
        return "Email";
    }

    @Override
    public String getNoteLabel() {
        // Ends with a space after the colon so following note text sits on the same line.
        return "Note : ";
    }

    @Override
    public String getEmailSubscriptionNote() {
        // The backslash-escaped quotes make the returned text show "Register/Update" inside double
        // quotes.
        return "Note : By Clicking \"Register/Update\" to subscribe/update email, you are agree to receive email subscription every month";
    }

    @Override
    public String getInvalidEmailMessage() {
        // Same wording as the invalidEmailMessage field, returned from its own literal.
        return "Sorry, Please kindly enter a valid email address";
    }

    @Override
    public String getDetailLabel() {
        // Same wording as the detailLabel field, returned from its own literal.
        return "Detail";
    }

    @Override
    public String getEmailToMeLabel() {
        return "Email to me";
    }

    @Override
    public String getSummaryLabel() {
        return "Summary";
    }

    @Override
    public String getIndiePlusLabel() {
        return "Indie+";
    }

    @Override
    public String getCreditLineUsageSummary() {
        return "Credit Line Usage Summary";
    }

    @Override
    public String getTopUpSummary() {
        return "Top Up Summary";
    }

    @Override
    public String getBillSummaryCaption() {
        return "Bill Summary";
    }

    @Override
    public String getUnsubscribePrompt() {
        return "You are about to unsubscribe from e-Bill services, please choose your billing profile :";
    }

    @Override
    public String getWithBillDetailsOption() {
        // The Rp.5000 charge is display text only; nothing here computes it.
        return "With bill details (Rp.5000)";
    }

    @Override
    public String getWithoutBillDetailsOption() {
        return "Without billing details (Free)";
    }

    @Override
    public String getRegisterLabel() {
        return "Register";
    }

    @Override
    public String getKuotaBersamaLabel() {
        return "Kuota Bersama";
    }

    @Override
    public String getUpdateLabel() {
        return "Update";
    }

    @Override
    public String getChooseQuotaLimitPrompt() {
        return "Choose the quota limit";
    }

    @Override
    public String getRegisteredNumbersNote() {
        return "Registered numbers in Kuota Bersama : ";
    }

    @Override
    public String getDeleteLabel() {
        return "Delete";
    }

    @Override
    public String getAddMemberPrompt() {
        // The <MSISDN> marker is returned literally and no substitution happens in this method, so
        // any replacement must match the exact marker text including the angle brackets.
        return "Do you want to Add <MSISDN> as your member?";
    }

    @Override
    public String getResetLimitPrompt() {
        // Carries a <x> marker and a trailing space, both returned unchanged.
        return "Do you want to reset the limit to <x> /GB? ";
    }

    @Override
    public String getSetQuotaPrompt() {
        return "Do you want to set <MSISDN> Quota ?";
    }

    @Override
    public String getRemainingKuotaNote() {
        // The "xxx MB" amount and the line break before it are fixed text; no value is filled in
        // here.
        return "Remaining Kuota Rame2x :\nxxx MB";
    }

    @Override
    public String getRemainingLabel() {
        return "Remaining";
    }

    @Override
    public String getDeleteMemberPrompt() {
        return "Do you want to delete <MSISDN>?";
    }

    @Override
    public String getSetLabel() {
        return "Set";
    }

    @Override
    public String getNextLabel() {
        return "Next";
    }

    @Override
    public String getClickNextMessage() {
        return "Click Next to continue";
    }

    @Override
    public String getApnSettingsHint() {
        return "Make sure the APN settings using NovaGPRS click here";
    }

    @Override
    public String getBackLabel() {
        return "Back";
    }

    @Override
    public String getValueAddedServicesLabel() {
        return "Value Added Services";
    }

    @Override
    public String getTokenTransactionTitle() {
        // Repeats the tokenTransactionTitle field's text as a literal, as getSearchLabel,
        // getMaxDaysNote and getSelectDatePrompt do for their matching fields.
        return "NovaPlay Token Transaction";
    }

    @Override
    public String getSearchLabel() {
        return "Search";
    }

    @Override
    public String getMaxDaysNote() {
        return "Note: \n*Maximum 30 day(s) ago";
    }

    @Override
    public String getSelectDatePrompt() {
        return "Select transaction date :";
    }

    @Override
    public String getIdrLabel() {
        return "IDR";
    }

    @Override
    public String getFeedbackReceivedMessage() {
        // The 24-hour follow-up period is wording only.
        return "Dear Customer, we have received your message and we will follow up within 24 hours.";
    }

    @Override
    public String getTryAgainMessage() {
        return "Please Try Again";
    }

    @Override
    public String getFeedbackThanksMessage() {
        return "Thank you for your feedback.";
    }

    @Override
    public String getChatWelcomeMessage() {
        return "Welcome to NovaChat. What can I do for you?";
    }

    @Override
    public String getChatEndedMessage() {
        return "Thank you. Your NovaCare Chat session has ended, please login again.";
    }

    @Override
    public String getChatTimeoutMessage() {
        return "Your chat session has timed out. Please log in again.";
    }

    @Override
    public String getComplaintLabel() {
        return "Complaint";
    }

    @Override
    public String getInquiryLabel() {
        return "Inquiry";
    }

    @Override
    public String getServiceRequestLabel() {
        return "Service Request";
    }

    @Override
    public String getInformationLabel() {
        return "Information";
    }

    @Override
    public String getPhoneLabel() {
        return "Phone";
    }

    @Override
    public String getCareWelcomeMessage() {
        return "Welcome to NovaCare, please login.";
    }

    @Override
    public String getSubscriberNumberLabel() {
        return "Nova Number";
    }

    @Override
    public String getNameFieldLabel() {
        return "Name";
    }

    @Override
    public String getServiceTypeLabel() {
        return "Service Type";
    }

    @Override
    public String getSendLabel() {
        // The text returned is "Submit", the same as getSubmitLabel, not "Send".
        return "Submit";
    }

    @Override
    public String getTelephoneNumberLabel() {
        return "Phone number";
    }

    @Override
    public String getLeaveMessageForAgentPrompt() {
        return "Leave your message for NovaAgent";
    }

    @Override
    public String getContactPersonLabel() {
        return "Contact Person";
    }

    @Override
    public String getContactViaLabel() {
        return "Reply Via";
    }

    @Override
    public String getTitleLabel() {
        return "Title";
    }

    @Override
    public String getMessageBodyLabel() {
        return "Content";
    }

    @Override
    public String getEmailAddressLabel() {
        return "Email Address";
    }

    @Override
    public String getSatisfactionSurveyTitle() {
        return "Satisfaction Rate Survey";
    }

    @Override
    public String getEvaluatePrompt() {
        return "Please evaluate this service so that we can do better";
    }

    @Override
    public String getSolvedQuestion() {
        return "Is your problem solved?";
    }

    @Override
    public String getSolvedLabel() {
        return "Solved";
    }

    @Override
    public String getOtherSolutionsLabel() {
        return "Other solutions are provided";
    }

    @Override
    public String getNotSolvedLabel() {
        return "Not Solved";
    }

    @Override
    public String getEvaluationQuestion() {
        return "What is Your evaluation for this service";
    }

    @Override
    public String getExcellentLabel() {
        return "Excellent";
    }

    @Override
    public String getGoodLabel() {
        return "Good";
    }

    @Override
    public String getAverageLabel() {
        return "Average";
    }

    @Override
    public String getBelowLabel() {
        return "Below";
    }

    @Override
    public String getDissatisfiedLabel() {
        return "Considerably dissatisfied";
    }

    @Override
    public String getAgentBusyMessage() {
        return "Sorry, our NovaAgent is handling other customers, please leave a message or try again later.";
    }

    @Override
    public String getExitChatPrompt() {
        return "Exit from NovaCare Chat?";
    }

    @Override
    public String getFormCheckMessage() {
        return "Please make sure you fill out the form correctly.";
    }

    @Override
    public String getQuotaHelpNote() {
        // Three concatenated literals: a heading line, then three bullets each starting with "* ",
        // separated by \n with no trailing newline; the button names use escaped quotes.
        return "Note:\n* To ADD: input the number, choose the quota limit and click on the \"set\" button\n" +
               "* To DELETE: choose a number and click \"delete\" button\n" +
               "* To RESET quota: choose a number, choose the quota limit and click on the \"reset\" button";
    }

    @Override
    public String getInvalidNumberMessage() {
        return "Invalid number.";
    }

    @Override
    public String getInputNumberMessage() {
        return "Please input the number.";
    }

    @Override
    public String getNoNumberSelectedMessage() {
        return "No number selected.";
    }

    /**
     * Returns the cutCreditLabel field, one of the few later getters that reads a field instead of
     * a literal.
     */
    @Override
    public String getCutCreditLabel() {
        return cutCreditLabel;
    }

    @Override
    public String getSmsQuotaLabel() {
        return smsQuota;
    }

    @Override
    public String getVoiceQuotaLabel() {
        return voiceQuota;
    }

    @Override
    public String getBonusTitle() {
        return "Bonus";
    }

    /**
     * Returns "Your messages", which differs from getSummaryLabel's "Summary".
     */
    @Override
    public String getSummary() {
        return "Your messages";
    }

}
