/*
 * Supplies the Indonesian user-facing texts by overriding the getters that LabelStrings declares,
 * so callers read each label, prompt and message through a getter. Most texts sit in private final
 * fields and are returned by their getter. Others are literals written straight into the getter
 * that returns them. No getter takes input or keeps state, so each text getter returns the same
 * text on every call. The two map getters build a fresh HashMap on each call.
 */
package app.ui;

import java.util.HashMap;

public final class LocalizedStrings2 extends LabelStrings {
	/**
	 * Each field is a compile-time constant that the shown code reads only inside getters, so a
	 * text may live either in a field or directly in its getter's literal.
	 */
	private final String seeMore = "Selengkapnya";
	private final String language = "Bahasa";
	private final String languageChangeHint = "Keluar aplikasi untuk menerapkan perubahan bahasa";
	private final String dataLimitNotification = "Notifikasi Batas Data";
	private final String credit = "Pulsa";
	private final String remainingCredit = "Sisa Pulsa";
	private final String triNumber = "Nomor Tri Kamu";
	private final String validity = "Masa Berlaku";
	private final String cardValidity = "Masa Berlaku Kartu";
	private final String quota = "Kuota";
	private final String callQuota = "Kuota Telepon";
	private final String smsQuota = "Kuota SMS";
	private final String freeAccess = "Akses Gratis";
	private final String notification = "Notifikasi";
	private final String closeAppPrompt = "Tutup aplikasi?";
	private final String ok = "OK";
	private final String cancel = "Cancel";
	private final String packageLabel = "Paket";
	private final String contact = "Kontak";
	private final String profile = "Profil";
	private final String buy = "Beli";
	private final String buyPackage = "Beli Paket";
	private final String confirmation = "Konfirmasi";
	private final String price = "Harga";
	private final String paymentMethod = "Metode Pembayaran";
	private final String via = "Melalui";
	private final String purchaseNotice = "Kamu akan melakukan pembelian";
	private final String name = "Nama";
	private final String packageName = "Name Paket";
	private final String buyToContinueHint = "Klik Beli untuk melanjutkan";
	private final String creditDeduction = "Potong Pulsa";
	private final String requestProcessing = "Permintaan Kamu sedang diproses";
	private final String topUp = "Isi Ulang";
	private final String voucherPrompt = "Masukkan kode voucher";
	/**
	 * Embedded \n sequences split this text into lines, with a blank line before the last
	 * sentence, which ends in a colon leading into whatever is shown after it.
	 */
	private final String contactUsMessage = "Kami siap untuk membantu Kamu.\nSilahkan hubungi kami bila Kamu membutuhkan.\nKami siap melayani via telepon dengan cepat dan mudah.\n\nHubungi 3Agent kami di 3Store atau ke nomor-nomor dibawah ini:";
	/**
	 * The digit count is written into the literal rather than formatted in, so this text says 16
	 * whatever length any voucher check applies.
	 */
	private final String voucherLengthError = "Kode voucher harus 16 digit";
	private final String voucherRequiredError = "Pastikan kode voucher terisi";
	private final String loading = "Memuat...";
	private final String saveSettingsPrompt = "Apakah Kamu ingin menyimpan pengaturan?";
	private final String noInternetMessage = "Saat ini tidak tersedia layanan internet. Aplikasi tidak dapat berjalan tanpa koneksi internet";
	private final String connectionMessage = "Koneksi Message";
	/**
	 * The two \n sequences put a blank line between the explanation and the sign-up sentence.
	 */
	private final String loginRequiredMessage = "Login diperlukan karena aplikasi tidak menggunakan koneksi internet Tri.\n\nJika kamu tidak mempunyai user id, silahkan daftar di http://selfcare.example";
	private final String enterCredentialsPrompt = "Silahkan isi Nomor tri dan password Kamu";
	private final String maintenanceMessage = "Perbaikan Message";
	private final String maintenanceNotice = "Maaf, saat ini sistem dalam perbaikan. Cobalah beberapa saat lagi";
	private final String settings = "Pengaturan";
	private final String logout = "Logout";
	private final String welcome = "Selamat Datang";
	private final String trimsCodePrompt = "Masukan kode TRIms kamu";
	private final String trimsCodeError = "Silakan masukan kode TRIms kamu!";
	private final String trimsBalance = "Saldo TRIms";
	private final String email = "Email";
	private final String emailNotRegisteredError = "Maaf, Alamat email yang Anda masukan tidak terdaftar";
	private final String emailRegisterFirst = "Mohon daftarkan alamat email Anda terlebih dahulu";
	private final String triPlayTokenTransaction = "Transaksi TriPlay Token";
	private final String selectTransactionDate = "Pilih tanggal transaksi :";
	private final String search = "Cari";
	/**
	 * The 30-day limit is only text here and nothing in this class enforces it; the \n puts the
	 * starred rule on its own line.
	 */
	private final String maxDaysNote = "Catatan: \n*Maksimum 30 hari yang lalu";
	private final String transactionOnDate = "Transaksi pada tanggal :";
	private final String contentName = "Nama Konten";
	private final String amount = "Jumlah";
	/**
	 * Each time-unit suffix starts with a space so it can be appended straight to a number, and
	 * suffixAgo can follow it: 3 + suffixDay + suffixAgo gives "3 hari yang lalu".
	 */
	private final String suffixYear = " tahun";
	private final String suffixMonth = " bulan";
	private final String suffixWeek = " minggu";
	private final String suffixDay = " hari";
	private final String suffixHour = " jam";
	private final String suffixMinute = " menit";
	private final String suffixSecond = " detik";
	private final String suffixAgo = " yang lalu";
	
	
	
	/**
	 * Returns the emailRegisterFirst field, while getInvalidEmailMessage returns the sibling
	 * emailNotRegisteredError, so the register-first and not-registered texts come from two
	 * separate getters.
	 */
	@Override
	public final String getRegisterEmailPrompt() {
		
		return emailRegisterFirst;
	}
	
	/**
	 * Starts with its own space, so it can follow a unit suffix directly with no separator added.
	 */
	@Override
	public final String getAgoSuffix() {
		
		return suffixAgo;
	}

	@Override
	public final String getDaySuffix() {
		
		return suffixDay;
	}
	

	@Override
	public final String getHourSuffix() {
		
		return suffixHour;
	}
	

	@Override
	public final String getMinuteSuffix() {
		
		return suffixMinute;
	}
	

	@Override
	public final String getMonthSuffix() {
		
		return suffixMonth;
	}
	

	@Override
	public final String getSecondSuffix() {
		
		return suffixSecond;
	}
	

	@Override
	public final String getWeekSuffix() {
		
		return suffixWeek;
	}
	

	@Override
	public final String getYearSuffix() {
		
		return suffixYear;
	}
	

	@Override
	public final String getEnterVoucherPrompt() {
		
		return voucherPrompt;
	}

	

	/**
	 * Reads the topUp field; getTopUpSummary returns its own literal, so changing this field
	 * leaves that summary text unchanged.
	 */
	@Override
	public final String getReloadLabel() {
		
		return topUp;
	}


	@Override
	public final String getRequestProcessingMessage() {
		
		return requestProcessing;
	}

	@Override
	public final String getByLabel() {
		
		return via;
	}

	

	@Override
	public final String getPurchaseMessage() {
		
		return purchaseNotice;
	}

	@Override
	public final String getNameLabel() {
		
		return name;
	}

	/**
	 * Returns packageName, which is separate from getNameLabel's name field and from
	 * getNameFieldLabel's literal, even though the last two hold the same text.
	 */
	@Override
	public final String getPackageNameLabel() {
		
		return packageName;
	}

	@Override
	public final String getClickBuyMessage() {
		
		return buyToContinueHint;
	}

	@Override
	public final String getPaymentMethodLabel() {
		
		return paymentMethod;
	}

	@Override
	public final String getPriceLabel() {
		
		return price;
	}


	@Override
	public final String getBuyLabel() {
		
		return buy;
	}

	@Override
	public final String getConfirmationLabel() {
		
		return confirmation;
	}


	@Override
	public final String getContactLabel() {
		
		return contact;
	}


	@Override
	public final String getPackageLabel() {
		
		return packageLabel;
	}

	

	@Override
	public final String getCancelLabel() {
		
		return cancel;
	}


	@Override
	public final String getOkLabel() {
		
		return ok;
	}


	@Override
	public final String getExitAppQuestion() {
		
		return closeAppPrompt;
	}


	@Override
	public final String getFreeAccessLabel() {
		
		return freeAccess;
	}

	@Override
	public final String getNotificationLabel() {
		
		return notification;
	}

	@Override
	public final String getQuotaLabel() {
		
		return quota;
	}

	@Override
	public final String getValidityLabel() {
		
		return validity;
	}

	/**
	 * Returns the credit field, not the literal behind getCreditLabel; the two getters give
	 * different words, so the choice between them decides which one a screen shows.
	 */
	@Override
	public final String getBalanceLabel() {
		
		return credit;
	}


	@Override
	public final String getLanguageLabel() {
		
		return language;
	}


	@Override
	public final String getContactUsMessage() {
		
		return contactUsMessage;
	}


	@Override
	public final String getNotificationDataThreshold() {
		
		return dataLimitNotification;
	}


	@Override
	public final String getVoucherLengthError() {
		
		return voucherLengthError;
	}


	@Override
	public final String getVoucherEmptyError() {
		
		return voucherRequiredError;
	}


	@Override
	public final String getLoadingMessage() {
		
		return loading;
	}


	@Override
	public final String getSaveSettingsPrompt() {
		
		return saveSettingsPrompt;
	}


	@Override
	public final String getProfileLabel() {
		
		return profile;
	}


	@Override
	public final String getNoInternetMessage() {
		
		return noInternetMessage;
	}


	@Override
	public final String getLoginRequiredMessage() {
		
		return loginRequiredMessage;
	}


	@Override
	public final String getEmptyLoginMessage() {
		
		return enterCredentialsPrompt;
	}


	/**
	 * Returns the ISO 639-1 code for Indonesian, the language of the texts in this class; unlike
	 * most getters it has no backing field.
	 */
	@Override
	public final String getLanguageCode() {
		
		return "id";
	}

	/**
	 * Returns maintenanceNotice, the full sentence, rather than the field named
	 * maintenanceMessage, so editing that field leaves this getter's result unchanged.
	 */
	@Override
	public final String getMaintenanceMessage() {
		
		return maintenanceNotice;
	}


	@Override
	public final String getSettingLabel() {
		
		return settings;
	}

	@Override
	public final String getWelcomeLabel() {
		
		return welcome;
	}

	/**
	 * The service-code prompt and its error come from separate getters backed by separate fields,
	 * so a wording change must be made in each.
	 */
	@Override
	public final String getServiceCodePrompt() {
		
		return trimsCodePrompt;
	}

	@Override
	public final String getServiceCodeError() {
		
		return trimsCodeError;
	}


	@Override
	public final String getSubmitLabel() {
		
		return "Submit";
	}


	/**
	 * Returns its own literal, separate from the requestProcessing field behind
	 * getRequestProcessingMessage; the two differ only in the capital K, so an edit to one does
	 * not reach the other.
	 */
	@Override
	public final String getProcessingMessage() {
		
		return "Permintaan kamu sedang diproses";
	}


	@Override
	public final String getSaveLabel() {
		
		return "Simpan";
	}


	/**
	 * getBillLabel and getBillTitle return equal literals, as do getBillSummaryTitle and
	 * getBillSummaryHeading; each text sits in its own getter, so one can change without the
	 * other.
	 */
	@Override
	public final String getBillLabel() {
		
		return "Tagihan";
	}


	@Override
	public final String getBillSummaryTitle() {
		
		return "Ringkasan Tagihan";
	}


	/**
	 * Returns the bare currency prefix with no trailing space, the same text as getIdrLabel; an
	 * amount appended directly reads as Rp5000.
	 */
	@Override
	public final String getCurrencyIdr() {
		
		return "Rp";
	}


	@Override
	public final String getCreditLimitLabel() {
		
		return "Kredit Limit";
	}


	@Override
	public final String getChangeLabel() {
		
		return "Ubah";
	}


	@Override
	public final String getAmountLabel() {
		
		return amount;
	}


	@Override
	public final String getNumberOfDaysLabel() {
		
		return "Jumlah hari";
	}


	@Override
	public final String getReasonLabel() {
		
		return "Alasan";
	}


	@Override
	public final String getPeriodLabel() {
		
		return "Periode";
	}


	@Override
	public final String getCurrentCallPlanLabel() {
		
		return "Call Plan Aktif";
	}


	@Override
	public final String getChangeToLabel() {
		
		return "Ubah ke";
	}


	@Override
	public final String getCreditLabel() {
		
		return "Kredit";
	}


	@Override
	public final String getPaymentLabel() {
		
		return "Pembayaran";
	}


	/**
	 * getPayLabel, getPayNowLabel and getPayAllLabel all return the same word, each from its own
	 * literal.
	 */
	@Override
	public final String getPayLabel() {
		
		return "Bayar";
	}


	@Override
	public final String getPayNowLabel() {
		
		return "Bayar";
	}


	@Override
	public final String getBillSummaryHeading() {
		
		return "Ringkasan Tagihan";
	}


	@Override
	public final String getLogoutConfirmation() {
		
		return "Apakah kamu akan keluar dari aplikasi?";
	}


	@Override
	public final String getBillTitle() {
		
		return "Tagihan";
	}


	/**
	 * Holds one %s specifier for String.format: with the argument "Rp10.000" it yields "Pembayaran
	 * minimal Rp10.000", and formatting it with no argument throws MissingFormatArgumentException.
	 */
	@Override
	public final String getMinimumPaymentMessage() {
		
		return "Pembayaran minimal %s";
	}


	/**
	 * Follows the same pattern as the minimum message, with one %s slot for the formatted amount.
	 */
	@Override
	public final String getMaximumPaymentMessage() {
		
		return "Pembayaran maksimal %s";
	}


	@Override
	public final String getPickAndBuyCredit() {
		
		return "Pilih dan Beli Pulsa";
	}


	@Override
	public final String getPayAllLabel() {
		
		return "Bayar";
	}


	@Override
	public final String getCompleteFormMessage() {
		
		return "Lengkapi form terlebih dahulu.";
	}


	@Override
	public final String getFromLabel() {
		
		return "Dari";
	}


	@Override
	public final String getToLabel() {
		
		return "Ke";
	}


	@Override
	public final String getCreditChangeMessage() {
		
		return "Kredit kamu akan dirubah";
	}


	@Override
	public final String getContactUsLabel() {
		
		return "Hubungi Kami";
	}


	@Override
	public final String getNumberLabel() {
		
		return "Nomor";
	}


	@Override
	public final String getDescriptionLabel() {
		
		return "Deskripsi";
	}


	@Override
	public final String getCustomerDataLabel() {
		
		return "Data Pelanggan";
	}


	@Override
	public final String getMobileNumberLabel() {
		
		return "Nomor HP";
	}


	@Override
	public final String getIncorrectEmailMessage() {
		
		return "Format email salah";
	}


	/**
	 * getYesLabel and getSolvedLabel return the same text, as do getNoLabel and getNotSolvedLabel,
	 * each from its own literal.
	 */
	@Override
	public final String getYesLabel() {
		
		return "Ya";
	}


	@Override
	public final String getNoLabel() {
		
		return "Tidak";
	}


	@Override
	public final String getAutoRenewalPrompt() {
		
		return "Apakah anda mau memperbarui paket secara otomatis ?";
	}


	@Override
	public final String getStopLabel() {
		
		return "Berhenti";
	}


	/**
	 * Ends in a space and has no closing mark, so appended text follows directly: appending "Paket
	 * A?" gives "Apakah anda mau menonaktifkan Paket A?".
	 */
	@Override
	public final String getStopActivatePrompt() {
		
		return "Apakah anda mau menonaktifkan ";
	}


	/**
	 * Maps each display label to its short code. A new HashMap is built on every call, so a caller
	 * that adds or removes entries changes only its own copy. HashMap keeps no order, so iterating
	 * over it can list the two labels in either order.
	 */
	@Override
	public final HashMap<String, String> getChangeTypeMap() {
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Tambah", "inc");
		map.put("Kurang", "dec");
		return map;
	}


	/**
	 * Built the same way as getChangeTypeMap, with two fixed label-to-code entries in a fresh,
	 * unordered map per call; get with any other label returns null.
	 */
	@Override
	public final HashMap<String, String> getDurationTypeMap() {
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Sementara", "temp");
		map.put("Permanen", "fix");
		return map;
	}


	@Override
	public final String getEmailLabel() {
		
		return email;
	}


	/**
	 * Has a space before and after the colon, so text appended straight after it stays set apart.
	 */
	@Override
	public final String getNoteLabel() {
		
		return "Catatan : ";
	}


	/**
	 * The \" escapes put literal double quotes around the button name inside the sentence.
	 */
	@Override
	public final String getEmailSubscriptionNote() {
		
		return "Catatan: Dengan mengklik \"Register/Update\" untuk berlangganan / update email, Anda setuju untuk menerima email berlangganan setiap bulan";
	}


	@Override
	public final String getInvalidEmailMessage() {
		
		return emailNotRegisteredError;
	}


	@Override
	public final String getDetailLabel() {
		
		return "Detil";
	}


	@Override
	public final String getEmailToMeLabel() {
		
		return "Email ke saya";
	}


	@Override
	public final String getSummaryLabel() {
		
		return "Summary";
	}


	@Override
	public final String getIndiePlusLabel() {
		
		return "Indie+";
	}


	@Override
	public final String getCreditLineUsageSummary() {
		
		return "Ringkasan Pemakaian Kantong Kredit";
	}


	@Override
	public final String getTopUpSummary() {
		
		return "Ringkasan Isi Ulang";
	}


	@Override
	public final String getBillSummaryCaption() {
		
		return "Bill Summary";
	}


	@Override
	public final String getUnsubscribePrompt() {
		
		return "Anda akan berhenti dari layanan e-bill, harap pilih profil tagihan Anda";
	}


	/**
	 * The fee is part of the literal, so this text stays the same whatever amount is actually
	 * charged.
	 */
	@Override
	public final String getWithBillDetailsOption() {
		
		return "Dengan Rincian Tagihan (Rp5,000)";
	}


	@Override
	public final String getWithoutBillDetailsOption() {
		
		return "Tanpa Rincian Tagihan (Gratis)";
	}


	@Override
	public final String getRegisterLabel() {
		
		return "Register";
	}


	@Override
	public final String getKuotaBersamaLabel() {
		
		return "Kuota Bersama";
	}


	@Override
	public final String getUpdateLabel() {
		
		return "Update";
	}


	@Override
	public final String getChooseQuotaLimitPrompt() {
		
		return "Pilih bata kuota";
	}


	/**
	 * Ends in a colon followed by two spaces, so text appended directly keeps a gap.
	 */
	@Override
	public final String getRegisteredNumbersNote() {
		
		return "Masukkan  nomor  yang  akan  didaftarkan  di  Kuota Bersama :  ";
	}


	@Override
	public final String getDeleteLabel() {
		
		return "Hapus";
	}


	/**
	 * The <MSISDN> token is plain text, not a format specifier, so String.format leaves it in
	 * place; filling it needs a text replace such as replace("<MSISDN>", number).
	 */
	@Override
	public final String getAddMemberPrompt() {
		
		return "Apa  kamu  mau  menambahkan  <MSISDN>  ke anggota kamu?";
	}


	/**
	 * Carries an <x> token in the same way as <MSISDN>, and String.format does not fill it either.
	 */
	@Override
	public final String getResetLimitPrompt() {
		
		return "Apakah kamu mau reset limit menjadi <x> MB/GB?";
	}


	/**
	 * Uses the same <MSISDN> token as getAddMemberPrompt and needs the same text replace.
	 */
	@Override
	public final String getSetQuotaPrompt() {
		
		return "Apakah kamu mau set <MSISDN> Quota ?";
	}


	@Override
	public final String getRemainingKuotaNote() {
		
		return "Sisa Kuora Rame2x :\nxxx MB";
	}


	@Override
	public final String getRemainingLabel() {
		
		return "Sisa";
	}


	/**
	 * Uses the same <MSISDN> token, filled only by a text replace.
	 */
	@Override
	public final String getDeleteMemberPrompt() {
		
		return "Apakah kamu mau menghapus <MSISDN>?";
	}


	@Override
	public final String getSetLabel() {
		
		return "Atur";
	}


	@Override
	public final String getNextLabel() {
		
		return "Lanjut";
	}


	@Override
	public final String getClickNextMessage() {
		
		return "Klik Lanjut untuk melanjutkan";
	}


	@Override
	public final String getApnSettingsHint() {
		
		return "Pastikan settingan APN menggunakan 3GPRS no Proxy. Klik disini";
	}


	@Override
	public final String getBackLabel() {
		
		return "Kembali";
	}


	@Override
	public final String getValueAddedServicesLabel() {
		
		return "Value Added Services";
	}


	/**
	 * Field-backed, as are getSearchLabel, getMaxDaysNote and getSelectDatePrompt below, while
	 * most texts after them are literals.
	 */
	@Override
	public final String getTokenTransactionTitle() {
		
		return triPlayTokenTransaction;
	}


	@Override
	public final String getSearchLabel() {
		
		return search;
	}


	@Override
	public final String getMaxDaysNote() {
		
		return maxDaysNote;
	}


	@Override
	public final String getSelectDatePrompt() {
		
		return selectTransactionDate;
	}


	@Override
	public final String getIdrLabel() {
		
		return "Rp";
	}


	@Override
	public final String getFeedbackReceivedMessage() {
		
		return "Pelanggan Yth, pesan anda sudah kami terima dan akan kami tindak lanjuti dalam waktu 24 jam.";
	}


	@Override
	public final String getTryAgainMessage() {
		
		return "Silahkan Coba Lagi";
	}


	@Override
	public final String getFeedbackThanksMessage() {
		
		return "Terimakasih telah memberikan masukkan yang Anda berikan";
	}


	@Override
	public final String getChatWelcomeMessage() {
		
		return "Selamat datang di 3Chat. Ada yang bisa kami bantu?";
	}


	@Override
	public final String getChatEndedMessage() {
		
		return "Terima kasih. Sesi 3Care Chat kamu telah berakhir, silakan login kembali.";
	}


	@Override
	public final String getExitChatPrompt() {
		
		return "Keluar dari 3Care Chat?";
	}


	@Override
	public final String getChatTimeoutMessage() {
		
		return "Waktu sesi chat kamu sudah habis. Silakan login kembali.";
	}


	@Override
	public final String getComplaintLabel() {
		
		return "Pengaduan";
	}


	@Override
	public final String getInquiryLabel() {
		
		return "Pertanyaan";
	}


	@Override
	public final String getServiceRequestLabel() {
		
		return "Permintaan Service";
	}


	@Override
	public final String getInformationLabel() {
		
		return "Informasi";
	}


	@Override
	public final String getPhoneLabel() {
		
		return "Telepon";
	}


	@Override
	public final String getCareWelcomeMessage() {
		
		return "Selamat datang di 3Care, silakan login.";
	}


	@Override
	public final String getSubscriberNumberLabel() {
		
		return "Nomor Tri";
	}


	@Override
	public final String getNameFieldLabel() {
		
		return "Nama";
	}


	@Override
	public final String getServiceTypeLabel() {
		
		return "Tipe Layanan";
	}


	@Override
	public final String getSendLabel() {
		
		return "Kirim";
	}


	@Override
	public final String getTelephoneNumberLabel() {
		
		return "Nomor Telpon";
	}


	@Override
	public final String getLeaveMessageForAgentPrompt() {
		
		return "Silakan tinggalkan pesan untuk 3Agent";
	}


	@Override
	public final String getContactPersonLabel() {
		
		return "Orang yang bisa dihubungi";
	}


	@Override
	public final String getContactViaLabel() {
		
		return "Hubungi melalui";
	}


	@Override
	public final String getTitleLabel() {
		
		return "Judul";
	}


	@Override
	public final String getMessageBodyLabel() {
		
		return "Isi Pesan";
	}


	@Override
	public final String getEmailAddressLabel() {
		
		return "Alamat Email";
	}


	@Override
	public final String getSatisfactionSurveyTitle() {
		
		return "Survey Kepuasan Pelanggan";
	}


	@Override
	public final String getEvaluatePrompt() {
		
		return "Silakan mengevaluasi layanan ini sehingga kita bisa melakukan yang lebih baik";
	}


	@Override
	public final String getSolvedQuestion() {
		
		return "Apakah masalah anda terselesaikan?";
	}


	@Override
	public final String getSolvedLabel() {
		
		return "Ya";
	}


	@Override
	public final String getOtherSolutionsLabel() {
		
		return "Solusi lain yang disediakan";
	}


	@Override
	public final String getNotSolvedLabel() {
		
		return "Tidak";
	}


	@Override
	public final String getEvaluationQuestion() {
		
		return "Apa evaluasi/pendapat anda mengenai layanan ini?";
	}


	@Override
	public final String getExcellentLabel() {
		
		return "Bagus sekali";
	}


	@Override
	public final String getGoodLabel() {
		
		return "Bagus";
	}


	@Override
	public final String getAverageLabel() {
		
		return "Rata-rata";
	}


	@Override
	public final String getBelowLabel() {
		
		return "Di bawah";
	}


	@Override
	public final String getDissatisfiedLabel() {
		
		return "Tidak Puas";
	}


	@Override
	public final String getAgentBusyMessage() {
		
		return "Maaf seluruh 3Agent kami sedang melayani pelanggan lain, silakan tinggalkan pesan atau coba kembali.";
	}


	@Override
	public final String getFormCheckMessage() {
		
		return "Pastikan kamu telah mengisi formulir dengan benar.";
	}


	/**
	 * Each \n starts a starred line for one action. The quoted button names are written into the
	 * text rather than taken from getSetLabel or getDeleteLabel, so renaming a button label does
	 * not update this note.
	 */
	@Override
	public final String getQuotaHelpNote() {
		
		return "Keterangan:\n* Tambah Nomor : Masukkan nomor Tri sahabat, pilih jumlah kuota yang mau dibagikan dan klik tombol \"set\"\n* Hapus Nomor: Pilih nomor Tri sahabat yang akan di hapus dan klik  tombol \"hapus\"\n* Reset Kuota: Pilih nomor Tri sahabat, lalu pilih jumlah kuota dan klik tombol \"reset\"";
	}


	@Override
	public final String getInvalidNumberMessage() {
		
		return "Nomor tidak valid.";
	}


	@Override
	public final String getInputNumberMessage() {
		
		return "Silakan masukkan Nomor Tri sahabat kamu.";
	}


	@Override
	public final String getNoNumberSelectedMessage() {
		
		return "Nomor tidak tersedia.";
	}

	/**
	 * Backed by creditDeduction; like the two quota getters after it, this getter reads a field
	 * declared at the top of the class.
	 */
	@Override
	public final String getCutCreditLabel() {
		return creditDeduction;
	}


	@Override
	public final String getSmsQuotaLabel() {
		return smsQuota;
	}

	/**
	 * Returns the callQuota field, so the getter name and the field name differ but refer to the
	 * same text.
	 */
	@Override
	public final String getVoiceQuotaLabel() {
		return callQuota;
	}

	@Override
	public final String getBonusTitle() {
		return "Bonus";
	}

	/**
	 * Returns a literal separate from getSummaryLabel's, so the two summary getters give different
	 * texts.
	 */
	@Override
	public final String getSummary() {
		return "Pesan untuk Anda";
	}

}
