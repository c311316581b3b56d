package unnamed;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.soltetix.messenger.AppHelpers;

import java.util.Locale;

import kotlin.Triple;

/**
 * Addresses of conversations: phone numbers are kept in international form (E.164) so one contact
 * has one conversation; other addresses (short codes, names) stay as they are.
 */
public final class AddressNormalizer {
    public static final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    /** The SIM's country, else the locale's, as the region for numbers without a country code. */
    public static String region(Context context) {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        return (country != null && !country.isEmpty() ? country : Locale.getDefault().getCountry()).toUpperCase(Locale.ROOT);
    }

    public static String normalize(Context context, String address) {
        if (!AppHelpers.isValidPhone(address, false)) {
            return address.trim();
        }
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(address, region(context));
            if (phoneNumberUtil.isValidNumber(number)) {
                return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (Exception e) {
            // Not a number libphonenumber reads: the digits are kept as typed.
        }
        return PhoneNumberUtils.normalizeNumber(address);
    }

    /** The number as the user's country writes it, or address itself when it is no number. */
    public static String format(Context context, String address) {
        String formatted = PhoneNumberUtils.formatNumber(address, region(context));
        return formatted != null ? formatted : address;
    }

    /** The contact's name, or the formatted number when no contact has it. */
    public static String displayName(Context context, String address) {
        Triple<String, String, String> contact = address.isEmpty() ? null : ContactLookup.find(context, address);
        return contact != null ? contact.getFirst() : format(context, address);
    }
}
