package util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Utils class provides a variety of utility methods for general use.
 *
 **/
public final class Utils {

    private static Logger logger= LogManager.getLogger(Utils.class);

    /**
     * Lower-cased once so the OS checks can use plain contains().
     */
    private static String osName= System.getProperty("os.name").toLowerCase();

    private static String loggedInUserId= null;

    private static FileSystem fileSystem= FileSystems.getDefault();

    /**
     * DateTimeFormatter is immutable, so these shared instances can be used from any thread.
     */
    private static DateTimeFormatter dateFormatter= DateTimeFormatter.ofPattern("MM/dd/yyyy").withLocale(Locale.US);

    private static DateTimeFormatter dateTimeFormatter= DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.US);

    /**
     * check if a string is empty.
     *
     * @param str the input string to be checked
     * @return true if the string is null or empty
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty.
        if (str == null || str.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * check if a list is empty.
     *
     * @param list the input list to be checked
     * @return true if the list is null or empty
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * check if a BigDecimal is empty.
     *
     * @param bd the input number to be checked
     * @return true if the number is null or zero
     */
    public static boolean isEmpty(BigDecimal bd) {
        // compareTo is used instead of equals, so 0.00 and 0 both count as empty.
        if (bd == null || (bd.compareTo(BigDecimal.ZERO) == 0)) {
            return true;
        }
        return false;
    }

    /**
     * check if a string is a numeric value.
     * a numeric value contains only digits and possibly a preceding '-' or decimals in the format 1234.56
     *
     * @param str the input string to be checked
     * @return true the string is a numeric value
     */
    public static boolean isNumeric(String str) {
        //  match a number with optional '-'
        if (str == null || !str.matches("-?\\d+(\\.\\d+)?")) {
            return false;
        }
        return true;
    }

    /**
     * check if a string is an integer numeric value.
     * a numeric value contains only digits and possibly a preceding '-'
     *
     * @param str the input string to be checked
     * @return true the string is an integer numeric value
     */
    public static boolean isInteger(String str) {
        //  match a number with optional '-'
        if (str == null || !str.matches("-?\\d+")) {
            return false;
        }
        return true;
    }

    /**
     * check if a string is a positive integer numeric value.
     * a positive integer numeric value contains only digits
     *
     * @param str the input string to be checked
     * @return true the string is an integer numeric value
     */
    public static boolean isPositiveInteger(String str) {
        if (str == null || !str.matches("\\d+")) {
            return false;
        }
        return true;
    }

    /**
     * format string to a "decimal" value with the specified decimal places
     *
     * @param amtString a string for the number to be normalized
     * @return a string containing the original number with the specified precision
     */
    public static String formatDecimal(String amtString, int precision) {
        // A non-numeric input yields zero at the requested scale, so formatDecimal("x", 2) gives
        // "0.00".
        BigDecimal v= BigDecimal.ZERO.setScale(precision);

        if (!Utils.isNumeric(amtString)) {
            return v.toString();
        }

        BigDecimal number= Utils.stringToBigDecimal(amtString);

        // HALF_UP rounding: "2.345" at precision 2 gives "2.35".
        v= number.setScale(precision, RoundingMode.HALF_UP);
        return v.toString();
    }

    /**
     * format amount as 0.00
     *
     * @param amtString a string for the number to be normalized
     * @return a string containing the original number with two decimal places
     */
    public static String formatAmount(String amtString) {
        return formatDecimal(amtString, 2);
    }

    /**
     * format rate value as 0.0000
     *
     * @param amtString a string for the number to be normalized
     * @return a string containing the original number with four decimal places
     */
    public static String formatRate(String amtString) {
        return formatDecimal(amtString, 4);
    }

    /**
     * Convert a numeric string to a BigDecimal.
     * If the input string is null or not numeric, null is returned.
     *
     * @param dbnumber a string for the number to be converted
     * @return the BigDecimal number
     */
    public static BigDecimal stringToBigDecimal(String dbnumber) {

        // Unlike stringToAmount and its siblings, a non-numeric input gives null here instead of
        // zero.
        if (!Utils.isNumeric(dbnumber)) {
            return null;
        }

        return new BigDecimal(dbnumber);
    }

    /**
     * Convert amount string to BigDecimal with scale 2 and ROUND_HALF_UP
     *
     * @param amtString the String for the amount
     * @return the BigDecimal  value
     */
    public static BigDecimal stringToAmount(String amtString) {

        // Non-numeric input gives 0.00 instead of null, so callers always get a value at scale 2.
        if (!Utils.isNumeric(amtString)) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
        }

        return new BigDecimal(amtString).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Convert a String to BigDecimal with scale 4 and ROUND_HALF_UP
     *
     * @param amtString the String that represents the amount or rate
     * @return the BigDecimal  value
     */
    public static BigDecimal stringToRate(String amtString) {

        if (!Utils.isNumeric(amtString)) {
            return BigDecimal.ZERO.setScale(4, RoundingMode.HALF_UP);
        }

        return new BigDecimal(amtString).setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * Convert amount BigDecimal to scale 4 and ROUND_HALF_UP
     *
     * @param amount the BigDecimal containing the amount
     * @return the BigDecimal  value
     */
    public static BigDecimal decimalToScale4(BigDecimal amount) {
        if (amount == null) {
            return BigDecimal.ZERO.setScale(4, RoundingMode.HALF_UP);
        }
        // 1.23456 becomes 1.2346, and null becomes 0.0000.
        return amount.setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * Convert a String to a quantity BigDecimal with scale 4 and ROUND_HALF_UP
     *
     * @param str the String containing the number to be converted
     * @return the BigDecimal  value
     */
    public static BigDecimal stringToQty(String str) {

        if (!Utils.isNumeric(str)) {
            return BigDecimal.ZERO.setScale(4, RoundingMode.HALF_UP);
        }

        return new BigDecimal(str).setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * Convert a String to a integer
     *
     * @param str the String containing the number to be converted
     * @return the integer value
     */
    public static int stringToInt(String str) {
        int i= 0;
        try {
            // Integer.parseInt does not trim. " 5" and null give 0, while "+5" gives 5.
            i= Integer.parseInt(str);
        } catch (Exception ex) {
            i= 0;
        }
        return i;
    }

    /**
     * Convert a String to a Integer object
     *
     * @param str the String containing the number to be converted
     * @return the Integer object
     */
    public static Integer stringToInteger(String str) {
        Integer i= 0;
        try {
            // Unlike stringToInt, a failure gives null so it can be told apart from a real 0.
            i= Integer.parseInt(str);
        } catch (Exception ex) {
            i= null;
        }
        return i;
    }

    /**
     * Convert a String to a boolean object.
     *  "YES", "Y", "T", "1" are true
     *  "NO", "N", "F", "0" are false
     *
     * @param str the string to be converted
     * @return true, false or null
     */
    public static Boolean stringToBoolean(String str) {
        if (str == null) {
            return null;
        }
        // Matching ignores case but not surrounding spaces. " Y" gives null.
        String s= str.toUpperCase();

        if (s.equals("TRUE") || s.equals("YES") || s.equals("1") || s.equals("Y") || s.equals("T")) {
            return true;
        }
        if (s.equals("FALSE") || s.equals("NO") || s.equals("0") || s.equals("N") || s.equals("F")) {
            return false;
        }

        return null;
    }

    /**
     * Convert a BigDecimal to a string.
     *  If the number is null, an empty string is returned.
     *
     * @param dbnumber the BigDecimal to be converted
     * @return the string value of the number
     */
    public static String BigDecimalToString(BigDecimal dbnumber) {

        if (dbnumber == null) {
            return "";
        }

        return dbnumber.toString();
    }

    /**
     * Convert an amount to string with the specified number of decimal places.
     * For example, 1234.5 with 2 places will be normalized to '1,234.50' with a comma for every 3-digits.
     * If the amount is null or 0, an empty string is returned.
     *
     * @param amount the amount to be normalized
     * @return a string containing the original amount with a comma for every 3-digits and the given decimal places
     */
    public static String BigDecimalToString(BigDecimal amount, int places) {

        String fmt= "%,." + places + "f";

        // Zero and null both give "". With places 2, 1234.5 gives "1,234.50".
        if (amount == null || (amount.compareTo(BigDecimal.ZERO) == 0)) {
            return "";
        }

        BigDecimal d= amount;

        d= d.setScale(places, RoundingMode.HALF_UP);

        // Locale.US fixes the grouping comma and the decimal point whatever the default locale is.
        return String.format(Locale.US, fmt, d); //apply comma seperator
    }

    /**
     * format and normalize amount to "$12.00" string format.
     *
     * @param amount the amount
     * @return the formatted and normalized string.
     */
    public static String BigDecimalToString3(BigDecimal amount) {

        // Only null gives "". Zero gives "$0.00", and -1234.5 gives "$-1,234.50".
        if (amount == null) {
            return "";
        }

        BigDecimal d= amount;
        d= d.setScale(2, RoundingMode.HALF_UP);

        return String.format(Locale.US, "$%,.2f", d); //apply comma seperator
    }

    /**
     * convert amount to integer number in the string representation, e.g. $12.34 will be shown as 00001234 with length 8.
     *
     * @param amount the amount of "xx.yy" format
     * @param length the length of the integer number for amount
     * @return the amount as an integer number in String.
     */
    public static String CurrencyToIntString(final BigDecimal amount, int length) {

        int t= 0;
        if (amount != null) {
            // The amount is rounded to cents before multiplying, so intValueExact never sees a
            // fraction. For 12.345 the result is 1235. Above about 21,474,836.47 in either sign it
            // throws ArithmeticException.
            t= amount.setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100)).intValueExact();
        }

        // Width is a minimum and longer numbers are not cut. With length 8, 12.34 gives "00001234"
        // and -12.34 gives "-0001234".
        String fmt= "%0" + length + "d";
        return String.format(fmt, t);
    }

    /**
     * convert integer number to string representation.
     *
     * @param i      the int number
     * @param length the length of the integer number
     * @return the integer as a string with padding zeros.
     */
    public static String IntToString(final int i, int length) {

        // IntToString(42, 5) gives "00042". A negative value keeps its sign inside the width: -42
        // gives "-0042".
        String fmt= "%0" + length + "d";
        return String.format(fmt, i);
    }

    /**
     * convert a BigDecimal to a double value.
     *
     * @param bd the BigDecimal value.
     * @return the double value.
     */
    public static double BigDecimalToDouble(BigDecimal bd) {
        double d= 0;
        if (bd == null) {
            return d;
        }
        // doubleValue may lose digits that BigDecimal held exactly.
        d= bd.doubleValue();
        return d;
    }

    /**
     * get the integer part of a decimal number as a string.
     *
     * @param amount the BigDecimal number
     * @return the integer part of a decimal number as a string.
     */
    public static String IntegerPartString(BigDecimal amount) {

        String str= "";
        if (amount == null) {
            return str;
        }

        // The floor is taken on the absolute value and the sign is put back after. -3.7 gives
        // "-3", not "-4", and -0.5 gives "-0".
        str= amount.abs().setScale(0, RoundingMode.FLOOR).toString();

        if (amount.compareTo(BigDecimal.ZERO) < 0) {
            str= "-" + str;
        }
        return str;
    }

    /**
     * get the decimal part of a decimal number as a string.
     *
     * @param amount the BigDecimal number
     * @return the decimal part of a decimal number as a string.
     */
    public static String DecimalPartString(BigDecimal amount) {

        if (amount == null) {
            return "";
        }
        // Digits come from toString, so the scale is kept: 1.50 gives "50", and -1.25 gives "25"
        // with no sign.
        String str= amount.toString();
        int idx= str.indexOf(".");
        if (idx < 0) {
            return "";
        }

        str= str.substring(idx + 1);

        return str;
    }

    /**
     * Given a string, return the first substring that is a decimal number:
     * digits, optionally followed by '.' and at least one digit.
     *
     * @param str the string to be searched
     * @return the decimal number, null if no number is found.
     */
    public static BigDecimal DecimalFromSubstring(String str) {
        if (isEmpty(str)) {
            return null;
        }

        //  match a number with optional decimal.
        String regex= "(\\d+(?:\\.\\d+)?)";
        Pattern pattern= Pattern.compile(regex);
        Matcher matcher= pattern.matcher(str);
        if (matcher.find()) {
            return new BigDecimal(matcher.group(1));
        }

        return null;
    }

    /**
     * Given a string, return the first substring that is a decimal number:
     * digits, optionally followed by '.' and at least one digit.
     *
     * @param str the string to be searched
     * @return the decimal number, null if no number is found.
     */
    public static String DecimalSubstringFromString(String str) {
        if (isEmpty(str)) {
            return null;
        }

        //  match a number with optional decimal.
        String regex= "(\\d+(?:\\.\\d+)?)";
        Pattern pattern= Pattern.compile(regex);
        Matcher matcher= pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    /**
     * add two BigDecimal values with null checking
     *
     * @param x the first BigDecimal number
     * @param y the second BigDecimal number
     * @return the addition of two numbers. Return null if both are null.
     */
    public static BigDecimal add(BigDecimal x, BigDecimal y) {
        // Returns null only when both inputs are null, and a single null is treated as absent
        // rather than zero.
        if (x == null) {
            return y;
        }
        if (y == null) {
            return x;
        }

        return x.add(y);
    }

    /**
     * copy a directory recursively
     */
    public static void copyFolder(File src, File dest) {
        if (src.isDirectory()) {
            //if directory not exists, create it
            if (!dest.exists()) {
                // The target directory is created before its children are copied into it.
                dest.mkdirs();
            }

            //list all the directory contents
            String files[]= src.list();

            for (String file : files) {
                //construct the src and dest file structure
                File srcFile= new File(src, file);
                File destFile= new File(dest, file);
                //recursive copy
                copyFolder(srcFile, destFile);
            }

        } else {
            //if file, then copy it
            InputStream in= null;
            OutputStream out= null;
            try {
                in= new FileInputStream(src);
                out= new FileOutputStream(dest);

                byte[] buffer= new byte[1024];

                int length;
                //copy the file content in bytes
                while ((length= in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }

            } catch (Exception ex) {
                logger.error("File IO exception " + in, ex);
            }

            // Both streams are closed separately so a failure closing one still lets the other
            // close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    logger.error("Error closing file::" + in, ex);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    logger.error("Error closing file::" + out, ex);
                }
            }
        }
    }

    public static boolean isSameFile(String fileA, String fileB) {
        if (fileA == null || fileB == null) {
            return false;
        }

        // Compares the path strings only, with no normalization. Case is ignored only on Windows.
        if ((isWindows() && fileA.equalsIgnoreCase(fileB)) || (!isWindows() && fileA.equals(fileB))) {
            return true;
        }

        return false;
    }

    /**
     * query the system for the login user id - This is available on Linux, Windows and Solaris.
     *
     * @return String of the username
     */
    public static String getLoginUserId() {

        // Only a non-null result is cached. A failed reflective call returns null and is retried
        // next time, and the fallback branch for other OSes is never cached.
        if (Utils.loggedInUserId != null) {
            return Utils.loggedInUserId;
        }

        String className;
        String methodName= "getUsername";

        if (osName.contains("windows")) {
            // NTSystem exposes the name through getName, while the Unix and Solaris classes use
            // getUsername.
            className= "com.sun.security.auth.module.NTSystem";
            methodName= "getName";
        } else if (osName.contains("linux")) {
            className= "com.sun.security.auth.module.UnixSystem";
        } else if ((osName.contains("solaris")) || (osName.contains("sunos"))) {
            className= "com.sun.security.auth.module.SolarisSystem";
        } else {
            return System.getProperty("user.name");
        }

        try {
            // These platform classes are loaded by name, so this compiles without them. Any
            // failure to load or invoke is logged and leaves the cached value unchanged.
            Class<?> c= Class.forName(className);
            Method method= c.getDeclaredMethod(methodName, new Class[] {});
            Utils.loggedInUserId= (String) method.invoke(c.getDeclaredConstructor().newInstance(), new Object[] {});
        } catch (Exception ex) {
            logger.error("Caught exception:", ex);
        }

        return Utils.loggedInUserId;
    }

    /**
     * return the "user.name" system property as the user's name
     *
     * @return String of the username
     */
    public static String getUserFullName() {

        return System.getProperty("user.name");

    }

    /**
     * return true if Windows
     *
     * @return true if Window
     */
    public static boolean isWindows() {

        return osName.contains("windows");

    }

    /**
     * return the OS name
     *
     * @return String of the OS name
     */
    public static String getOsName() {

        return osName;
    }

    /**
     * return the file extension name.
     *
     * @return String of the file extension name, like "jpg". Return null if no extension name
     */
    public static String getFileNameExt(String filePath) {
        String ext= null;
        if (isEmpty(filePath)) {
            return ext;
        }

        int idx1= filePath.lastIndexOf('.');
        // Only the platform separator is considered. For "a.b/c" on Unix the dot precedes the
        // slash, so the result is null. "file." gives "", and ".bashrc" gives "bashrc".
        int idx2= filePath.lastIndexOf(File.separatorChar);

        if (idx1 > idx2) {
            ext= filePath.substring(idx1 + 1);
        }

        return ext;
    }

    /**
     * return the base file name without the path and extension.
     *
     * @return String of the base  file name
     */
    public static String getFileNameBase(String fullFilename) {

        // fullFilename must not be null.
        int index= fullFilename.lastIndexOf(File.separatorChar);
        String baseFilename= fullFilename;

        if (index >= 0) {
            baseFilename= fullFilename.substring(index + 1);
        }

        index= baseFilename.lastIndexOf('.');

        // index > 0 keeps a leading-dot name whole. ".bashrc" stays ".bashrc", and "a.tar.gz"
        // gives "a.tar".
        if (index > 0) {
            baseFilename= baseFilename.substring(0, index);
        }

        return baseFilename;
    }

    /**
     * return the base file name without the path.
     *
     * @return String of the base file name, like "test.docx"
     */
    public static String getFileNaneFromPath(String fullFilename) {

        int index= fullFilename.lastIndexOf(File.separatorChar);
        String baseFilename= fullFilename;

        if (index >= 0) {
            baseFilename= fullFilename.substring(index + 1);
        }

        return baseFilename;
    }

    /**
     * left trim a string.
     *
     * @return trimmed string
     */
    public static String ltrim(String str) {

        int begin= 0;

        // Uses Character.isWhitespace, not trim's <= ' ' test. str must not be null, and
        // all-whitespace input gives "".
        while (begin < str.length()) {
            char c= str.charAt(begin);
            if (!Character.isWhitespace(c)) {
                break;
            }

            begin++;
        }

        return str.substring(begin);
    }

    /**
     * right trim a string.
     *
     * @return trimmed string
     */
    public static String rtrim(String str) {

        int end= str.length() - 1;

        while (end >= 0) {
            char c= str.charAt(end);
            if (!Character.isWhitespace(c)) {
                break;
            }

            end--;
        }

        // When every char is whitespace, end stays -1 and the result is "".
        return str.substring(0, end + 1);
    }

    /**
     * get the system root directory, i.e, : Windows: C:\ per %SystemDrive%  Linux - /
     *
     * @return the system root directory
     */
    public static String getSystemRootDir() {

        if (osName.contains("windows")) {
            // Yields a root such as "C:\" from the SystemDrive variable.
            return System.getenv("SystemDrive") + File.separator;
        }

        return "/";
    }

    /**
     * lookup the UserPrincipal using the given platform specific user ID
     *
     * @return the UserPrincipal
     */
    public static UserPrincipal lookupPrincipalByName(String userid) {
        UserPrincipal owner= null;
        try {
            // Returns null when the lookup throws, for example for an unknown user.
            owner= fileSystem.getUserPrincipalLookupService().lookupPrincipalByName(userid);

        } catch (IOException ex) {
            logger.error("Exception Caught:", ex);
        }

        return owner;
    }

    /**
     * get the file permissions and log them
     *
     * @return the list of AclViewEntry
     */
    public static List<AclEntry> getFilePermissions(String fileName) {

        Path file= Paths.get(fileName);

        if (!file.toFile().exists()) {
            logger.error("File or directory not exist: {}", fileName);
            return null;
        }

        // The ACL view is null where the file store does not support ACLs. Callers get null in
        // that case, as they do for a missing file or a read error.
        AclFileAttributeView aclView= Files.getFileAttributeView(file, AclFileAttributeView.class);
        if (aclView == null) {
            logger.error("ACL view  is not  supported.");
            return null;
        }

        List<AclEntry> aclEntries= null;
        try {
            aclEntries= aclView.getAcl();
        } catch (IOException ex) {
            logger.error("getAcl() caught exception", ex);
            return null;
        }

        logger.info("Permissions for {}: ", fileName);
        for (AclEntry entry : aclEntries) {
            logger.info("Principal: [{}] type: [{}] Permissions: [{}]", entry.principal(), entry.type(), entry.permissions());
        }

        return aclEntries;
    }

    /**
     * change the owner of the specified file or directory.
     */
    public static boolean changeFileOwner(Path path, String owner) {

        FileOwnerAttributeView ownerAttributeView= Files.getFileAttributeView(path, FileOwnerAttributeView.class);
        try {
            UserPrincipal userPrincipal= ownerAttributeView.getOwner();
            logger.info("Current owner of {} is {}\n", path, userPrincipal.getName());
            UserPrincipalLookupService upls= fileSystem.getUserPrincipalLookupService();
            // An unknown owner name throws an IOException subclass, so the method returns false
            // without changing the owner.
            userPrincipal= upls.lookupPrincipalByName(owner);
            ownerAttributeView.setOwner(userPrincipal);
            // The owner is read back after the change so the log shows the actual result.
            userPrincipal= ownerAttributeView.getOwner();
            logger.info("New owner of {} is {}\n", path, userPrincipal.getName());
            return true;

        } catch (IOException ex) {
            logger.error("Exception Caught changing file owner {} - ", path, ex);

        }
        return false;
    }

    /**
     * case-insensitive startsWith of str1 to str2
     */
    public static boolean startsWithIgnoreCase(String str1, String str2) {
        // Two nulls count as a match, and exactly one null does not.
        if (str1 == null || str2 == null) {
            if (str1 == null && str2 == null) {
                return true;
            } else {
                return false;
            }
        }

        int len2= str2.length();
        int len1= str1.length();
        if (len2 > len1) {
            return false;
        }

        return str1.regionMatches(true, 0, str2, 0, len2);
    }

    /**
     * convert a LocalDate to a string format in "MM/dd/yyyy"
     */
    public static String localDateToString(LocalDate localDate) {
        if (localDate == null) {
            return null;
        }

        return localDate.format(dateFormatter);
    }

    /**
     * convert a string in "MM/dd/yyyy" format to a LocalDate object.
     * return null if input is empty or exception is caught.
     */
    public static LocalDate stringToLocalDate(String str) {
        if (isEmpty(str)) {
            return null;
        }

        try {
            // MM and dd need two digits each, so a single-digit month or day fails to parse and
            // gives null.
            return LocalDate.parse(str, dateFormatter);
        } catch (Exception e) {
            logger.error("Exception Caught formatting date {} - ", str, e);
        }
        return null;
    }

    /**
     * return current time in "yyyy-MM-dd HH:mm:ss" format.
     */
    public static String getCurrentTime() {
        LocalDateTime ldt= LocalDateTime.now();
        return ldt.format(dateTimeFormatter);
    }

    /**
     * return true if the routing number is valid
     */
    public static boolean isValidRoutingNumber(String rn) {
        // A blank routing number is accepted here. Only a non-blank value must pass the length,
        // digit and checksum tests.
        if (isEmpty(rn)) {
            return true;
        }

        if (rn.length() != 9) {
            return false;
        }

        // This check runs after the length check, so every char is '0'..'9' and each digit - '0'
        // is 0..9.
        if (!rn.matches("\\d+")) {
            return false;
        }

        char[] digits= rn.toCharArray();
        // The weights 3, 7, 1 repeat across the nine digits. For 011000015 the sum is 7+1+7+5 =
        // 20, which ends in 0 and is valid.
        int sum= (digits[0] - '0') * 3 + (digits[1] - '0') * 7 + (digits[2] - '0') + (digits[3] - '0') * 3 + (digits[4] - '0') * 7
            + (digits[5] - '0') + (digits[6] - '0') * 3 + (digits[7] - '0') * 7 + (digits[8] - '0');

        if (sum % 10 == 0) {
            return true;
        }

        return false;
    }

    public static String show(String s) {
        return (s == null) ? "" : s;
    }

    public static String show(Integer i) {
        return (i == null) ? "" : "" + i;
    }

    /**
     * return the last 4 characters of the ssn, or "****" if it is shorter
     */
    public static String maskSSN(String s) {
        // Returns the last four characters as they are. "123-45-6789" gives "6789", and shorter
        // input gives "****".
        if (s == null || s.length() < 4) {
            return "****";
        }

        return s.substring(s.length() - 4);
    }

    /**
     * return the first 5-digits for zip code
     */
    public static String formatZipCode(String s) {
        if (s == null || s.length() < 5) {
            return "";
        }

        // The raw-length check runs first, then the non-digits are stripped. "12345-6789" gives
        // "12345".
        String ss= s.replaceAll("[^0-9]", "");

        if (ss.length() < 5) { //not formatted
            return "";
        }

        if (ss.length() == 5) {
            return ss;
        }

        return ss.substring(0, 5);
    }

    /**
     * return the 4-digits extension for zip code
     */
    public static String formatZipCodeExt(String s) {
        if (s == null || s.length() < 9) { //not formatted
            return "";
        }

        String ss= s.replaceAll("[^0-9]", "");

        if (ss.length() < 9) {
            return "";
        }

        // "12345-6789" gives "6789". Fewer than nine digits after stripping gives "".
        return ss.substring(5, 9);
    }

    /**
     * return the 10-digits phone number.
     * if the input is not exactly 10-digits, return empty string.
     */
    public static String formatPhoneNumber(String s) {
        if (isEmpty(s)) {
            // Null or blank input is returned as is, so null stays null.
            return s;
        }
        String ss= s.replaceAll("[^0-9]", "");
        // "(555) 123-4567" gives "5551234567". Eleven digits, such as with a leading 1, give "".
        if (ss.length() != 10) {
            return "";
        }
        return ss;
    }

    /**
     * return the formatted 10-digits phone number.
     * if the input is not exactly 10-digits, return empty string.
     */
    public static String formatPhoneForDisplay(String s) {
        String ss= s;
        if (isEmpty(ss)) {
            return ss;
        }

        ss= ss.replaceAll("[^0-9]", "");
        if (ss.length() != 10) {
            ss= "";
        }
        if (ss.length() == 10) {
            // "5551234567" gives "(555) 123 - 4567".
            ss= "(" + ss.substring(0, 3) + ") " + ss.substring(3, 6) + " - " + ss.substring(6);
        }

        return ss;
    }

    /**
     * strip out non-digits characters in the string.
     */
    public static String filterDigits(String s) {
        if (!Utils.isEmpty(s)) {
            return s.replaceAll("[^0-9]", "");
        }
        
        return "";
    }

    /**
     * get all enum names from a enum class.
     */
    public static String[] getNames(Class<? extends Enum<?>> e) {
        // Names come in the enum's declaration order.
        return Arrays.stream(e.getEnumConstants()).map(Enum::name).toArray(String[]::new);
    }

    /**
     * get all enum names from a enum class.
     */
    public static List<String> getNameList(Class<? extends Enum<?>> e) {
        return Arrays.stream(e.getEnumConstants()).map(Enum::name).collect(Collectors.toList());
    }

    /**
     * serialize an object to a Base64 string.
     */
    public static final String objectToString(Serializable o) {
        String s= "";
        ByteArrayOutputStream bos= new ByteArrayOutputStream();
        try {

            ObjectOutputStream out= new ObjectOutputStream(bos);
            out.writeObject(o);
            out.flush();
            // Encoding happens after flush so all written bytes are included. A non-serializable
            // field throws an IOException subclass, which is logged, and the result is "".
            s= Base64.getEncoder().encodeToString(bos.toByteArray());
            out.close();
        } catch (IOException ex) {
            logger.error("Exception caught:", ex);
        }
        return s;
    }

    /**
     * return the binary bytes of a class file as a Base64 string.
     */
    public static final String classToString(String classname) {
        try {
            // Class.forName initializes the class as a side effect. Any failure, including a class
            // with no class loader, gives "".
            Class<?> cls= Class.forName(classname);
            String resourceName= classname.replace('.', '/') + ".class";
            ClassLoader cl= cls.getClassLoader();
            URL url= cl.getResource(resourceName);
            ByteArrayOutputStream baos= new ByteArrayOutputStream();
            try (InputStream is= url.openConnection().getInputStream()) {
                int b= is.read();
                while (b != -1) {
                    baos.write(b);
                    b= is.read();
                }
            }

            return Base64.getEncoder().encodeToString(baos.toByteArray());

        } catch (Exception ex) {
            logger.error("Exception caught:", ex);
            return "";
        }
    }

    /**
     * return the MD5 of a class file.
     */
    public static final String classMD5(String classname) {
        try {
            Class<?> cls= Class.forName(classname);
            String resourceName= classname.replace('.', '/') + ".class";
            ClassLoader cl= cls.getClassLoader();
            URL url= cl.getResource(resourceName);
            ByteArrayOutputStream baos= new ByteArrayOutputStream();
            try (InputStream is= url.openConnection().getInputStream()) {
                int b= is.read();
                while (b != -1) {
                    baos.write(b);
                    b= is.read();
                }
            }
            byte[] content= baos.toByteArray();

            MessageDigest digester= MessageDigest.getInstance("MD5");
            byte[] digest= digester.digest(content);

            // The 16-byte MD5 digest encodes to 24 Base64 characters ending in "==".
            return Base64.getEncoder().encodeToString(digest);

        } catch (Exception ex) {
            logger.error("Exception caught:", ex);
            return "";
        }
    }

    /**
     * A static method to log a message with level.
     * the first character of the message indicates the level.
     */
    public static final void log(String s) {
        if (Utils.isEmpty(s)) {
            return;
        }
        // The first character selects the level and stays in the logged text. Only lowercase 'i',
        // 'w' and 'e' count, so "Error..." is logged at debug.
        char c= s.charAt(0);
        if (c == 'i') {
            logger.info(s);
        } else if (c == 'w') {
            logger.warn(s);
        } else if (c == 'e') {
            logger.error(s);
        } else {
            logger.debug(s);
        }
    }

    /**
     * check the status of current license.
     */
    public static int licenseStatus() {
        // Status codes: 0 means the service answered "TRUE", 1 means email or license is blank or
        // the DB directory check fails, 2 means it answered "FALSE", and 3 covers any other reply,
        // including null.
        String email= UserSettings.getInstance().getEmail();
        String lc= UserSettings.getInstance().getLicense();
        String output;

        if (Utils.isEmpty(email) || Utils.isEmpty(lc) || !UserSettings.getInstance().isDbDirValid()) {
            return 1;
        }

        //check validity now
        logger.debug("calling service to validate license....");
        String encrypted= "dl8uG4Hrv8qqxnmNx2D6nw==";
        // The request is the fixed prefix, then the upper-cased license, a fixed literal, and the
        // upper-cased email, so the case of the stored values does not change the request.
        encrypted+= lc.toUpperCase() + "&2025" + email.toUpperCase();

        output= PrsNativeService.getInstance().call(encrypted);
        logger.debug("license validation result:[{}]", output);

        if (output != null && "TRUE".equals(output)) {
            return 0;
        } else if (output != null && "FALSE".equals(output)) {
            return 2;
        }

        return 3;
    }

    /**
     * return true if the current license is valid.
     */
    public static boolean isValidLicense() {
        int code= licenseStatus();
        if (code == 0) {
            return true;
        }

        return false;
    }

    /**
     * return true if the current license is trial
     */
    public static boolean isTrialLicense() {
        String lc= UserSettings.getInstance().getLicense();

        // isValidLicense() runs first, so a blank license never reaches lc.length(). A length of 6
        // marks a trial, and each call repeats the whole service check.
        if (isValidLicense() && lc.length() == 6) {
            return true;
        }

        return false;
    }

    /**
     * return true if the current license is full
     */
    public static boolean isFullLicense() {
        String lc= UserSettings.getInstance().getLicense();

        // A length of 10 marks a full license. The short-circuit order keeps a null license from
        // being dereferenced.
        if (isValidLicense() && lc.length() == 10) {
            return true;
        }

        return false;
    }

    /**
     * null safe return a boolean value.
     */
    public static boolean bool(Boolean b) {
        // Null is treated as false.
        if (b == null || b == false) {
            return false;
        }
        return true;
    }

}
