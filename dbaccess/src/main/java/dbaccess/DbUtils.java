/*
 * Converts raw query results into money, integers and dates, and builds and fills positional SQL
 * statements that write rows of string cells into the Employee, Company, Paycheck and three
 * paycheck detail tables. For each table a build method walks its field enum and emits a plain
 * placeholder or an IIf clause for mapped or defaulted fields, and a matching set method walks the
 * same enum in the same order, converts each cell through a per-enum parseField overload and binds
 * it by position. The two must agree on which fields count and in what order, or every later
 * parameter shifts. Audit columns take GLB.user and the current time. Update statements end with a
 * key read from the row, except Company, which always targets id 1.
 */
package dbaccess;

import base.Consts;
import base.DeductionBaseCategory;
import base.FilingStatus;
import base.PayPeriod;
import base.PayTypeBaseEnum;
import base.TaxBaseCategory;

import field.CompanyFieldEnum;
import field.EmployeeFieldEnum;
import field.PaycheckDeductionDetailFieldEnum;
import field.PaycheckFieldEnum;
import field.PaycheckFieldTypeEnum;
import field.PaycheckPayDetailFieldEnum;
import field.PaycheckTaxDetailFieldEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import model.GLB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.Utils;

/**
 * All members are static and the only class state is the logger, so a set call only has to be
 * paired with the statement text from the matching build call for the same table.
 */
public class DbUtils
{
  private static Logger logger = LogManager.getLogger(DbUtils.class);

  /**
   * Turns one result value into money: a Double is rounded half up to two places, so 7.1 becomes
   * 7.10. A BigDecimal comes back with whatever scale it already has. Anything else, null or an
   * Integer included, becomes Consts.ZeroDollar.
   */
  public static BigDecimal toDecimal(Object o)
  {
    if (o instanceof Double)
    {
      return BigDecimal.valueOf(((Double)o).doubleValue()).setScale(2, RoundingMode.HALF_UP);
    }
    else if (o instanceof BigDecimal)
    {
      return (BigDecimal)o;
    }
    else
    {
      return Consts.ZeroDollar;
    }
  }

  /**
   * Parses month/day/four-digit-year text into a Date. A ParseException is logged and gives null,
   * while the cast makes a non-String argument throw ClassCastException rather than return null.
   */
  public static Date toDate(Object o)
  {
    Date dtValue = null;
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It is
    // lenient by default, so a day or month past its range rolls into the next month or year
    // instead of failing.
    DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
  
    try
    {
      dtValue = df.parse((String)o);
    } catch (ParseException pe)
    {
      logger.error("Exception Caught: {}", pe.getMessage());
    }
    return dtValue;
  }

  /**
   * Reads a count or aggregate from the first element of a result list, and null or empty gives 0.
   * Decimal types drop their fraction toward zero, so 3.9 and -3.9 give 3 and -3. A Long keeps
   * only its low 32 bits, and any other type, such as a String, also gives 0.
   */
  public static int toInt(List<?> oResult)
  {
    int intValue = 0;
    
    if ((oResult == null) || (oResult.size() == 0))
    {
      intValue = 0;
    }
    else
    {
      Object oRow = oResult.get(0); //take first element of resultset
      if (oRow instanceof Double) intValue = ((Double)oRow).intValue();
      else if (oRow instanceof BigDecimal) intValue = ((BigDecimal) oRow).intValue();
      else if (oRow instanceof Float) intValue = ((Float)oRow).intValue();
      else if (oRow instanceof Integer) intValue = ((Integer)oRow);
      else if (oRow instanceof Long) intValue = ((Long)oRow).intValue();

    }
    return intValue;
  }

  /**
   * List form of toDecimal(Object) for a single-value query. Null, empty, or a first element that
   * is neither Double nor BigDecimal all give Consts.ZeroDollar, so an Integer or Long sum comes
   * back as zero.
   */
  public static BigDecimal toDecimal(List<?> oResult)
  {
    BigDecimal amt = Consts.ZeroDollar;

    if ((oResult == null) || (oResult.size() == 0))
    {
      amt = Consts.ZeroDollar;
    }
    else
    {
      Object oRow = oResult.get(0); //take first element of resultset
      if (oRow instanceof Double)
      {
        // BigDecimal.valueOf uses the decimal string form, so 12.345 rounds to 12.35 here as it
        // does in toDecimal(Object).
        amt =
          BigDecimal.valueOf(((Double)oRow).doubleValue()).
            setScale(2, RoundingMode.HALF_UP);
      }
      else if (oRow instanceof BigDecimal)
      {
        // Passed through unchanged, keeping the scale the query returned instead of forcing two
        // places.
        amt = (BigDecimal)oRow;
      }
    }
    return amt;
  }

  /**
   * Builds the Employee UPDATE in enum order. A mapped field gets a plain placeholder. An unmapped
   * field with a default gets an IIf clause that writes the parameter only when the stored value
   * is null and otherwise writes the column back to itself. For mapped a and b and defaulted c the
   * text is SET a = ?, b = ?, c = IIf([c] Is Null, ?, [c]), update_user = ?, update_time = ? WHERE
   * key = ?, which takes six parameters.
   */
  public static String buildEmployeeUpdateQuery()
  {
    String query = "UPDATE Employee SET ";
    int count = 0;
    for (EmployeeFieldEnum efe: EmployeeFieldEnum.values())
    {
      // A negative mapped column means the field has no cell in the input row.
      if (efe.getMappedCol() >= 0) //only map existing columns
      {
        query += efe.getDBFieldName() + " = ?, ";
        count++;
      }
      else if (efe.hasDefaultValue())
      {
        String value = "IIf([" + efe.getDBFieldName() + "] Is Null, ?, [" +
          efe.getDBFieldName() + "]), ";
        query += (efe.getDBFieldName() + " = " + value);
        count++;
      }
    }
    
    // Checked before the audit columns are appended, since those alone would give an UPDATE that
    // writes nothing from the row.
    if (count == 0)
    {
      logger.error("cannot build query with no mapped fields");
      return null;
    }
    
    query += "update_user = ?, update_time = ? ";
    // The key prefers EmployeeId and falls back to SocialSecurityNumber. With neither mapped the
    // whole query becomes null. setEmployeeUpdateQueryParms makes the same choice, so its last
    // parameter fills this placeholder.
    if (EmployeeFieldEnum.EmployeeId.getMappedCol() >= 0)
    {
      query += "WHERE " + EmployeeFieldEnum.EmployeeId.getDBFieldName() + " = ?";
    }
    else if (EmployeeFieldEnum.SocialSecurityNumber.getMappedCol() >= 0)
    {
      query += "WHERE " + EmployeeFieldEnum.SocialSecurityNumber.getDBFieldName() + " = ?";
    }
    else
    {
      query = null;
    }
      
    logger.info("employee update query: {}", query);
    return query;
  }
  
  /**
   * Binds one row to the statement from buildEmployeeUpdateQuery, numbering placeholders from 1
   * with the same enum order and the same mapped-or-defaulted test, so each value lands on its own
   * clause. It returns false at the first bad field or index; values bound before that point stay
   * on the query, which is then only partly bound.
   */
  protected static boolean setEmployeeUpdateQueryParms(Query query, String[] fields)
  {
    String ssn = null;
    Integer id = null;
    int qnum = 1;
    FieldResult fres;

    for (EmployeeFieldEnum efe: EmployeeFieldEnum.values())
    {
      int mapcol = efe.getMappedCol();
      // An unmapped defaulted field passes a null cell to parseField, which decides what null
      // becomes, for example the field default for filing status and pay frequency.
      if ((mapcol >= 0) || efe.hasDefaultValue())
      {
        // Only a mapped index can fail here; the negative index of an unmapped field always
        // passes.
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", efe);
          return false;
        }
        fres = parseField(efe, ((mapcol >= 0) ? fields[mapcol] : null));
        if (!fres.valid) return false; //vital field required

        // The key values are kept aside as they pass, because the WHERE placeholder comes last and
        // needs the same value a second time.
        if (efe == EmployeeFieldEnum.EmployeeId) id = (Integer)fres.value;
        else if (efe == EmployeeFieldEnum.SocialSecurityNumber) ssn = (String)fres.value;
        query.setParameter(qnum++, fres.value);
      }
    }
      
    // Audit values follow the field values in the builder's order, update_user then update_time.
    query.setParameter(qnum++, GLB.user);
    query.setParameter(qnum++, LocalDateTime.now());
    if (EmployeeFieldEnum.EmployeeId.getMappedCol() >= 0)
    {
      query.setParameter(qnum, id);
    }
    else if (EmployeeFieldEnum.SocialSecurityNumber.getMappedCol() >= 0)
    {
      query.setParameter(qnum, ssn);
    }
    else
    {
      return false;
    }
    return true;
  }
  
  /**
   * Builds the Employee INSERT in enum order. EmployeeId is always listed, even when unmapped,
   * because setEmployeeInsertQueryParms then supplies GLB.getNextEmployeeId for its slot. VALUES
   * holds count placeholders plus two for create_user and create_time, so three listed fields end
   * in ?, ?, ?, ?, ?).
   */
  public static String buildEmployeeInsertQuery()
  {
    String query = "INSERT INTO Employee (";
    int count = 0;
    for (EmployeeFieldEnum efe: EmployeeFieldEnum.values())
    {
      int mapcol = efe.getMappedCol(); //only map existing columns
      if ((mapcol >= 0) || efe.hasDefaultValue() ||
        (efe == EmployeeFieldEnum.EmployeeId))
      {
        query += (efe.getDBFieldName() + ", ");
        count++;
      }
    }
    query += "create_user, create_time) VALUES (";
    
    for (int idx = 0; idx < count; idx++)
    {
      query += "?, ";  
    }
    query += "?, ?)";

    if (count == 0)
    {
      logger.error("cannot build query with no mapped fields");
      query = null;
    }
    
    logger.info("employee insert query: {}", query);
    return query;
  }
  
  /**
   * Binds a row for buildEmployeeInsertQuery in the same enum order. The EmployeeId test runs
   * first, so an unmapped id still fills its slot with a generated value, while a mapped id is
   * read from the row and must parse as an integer. No key follows the two audit values because an
   * INSERT has no WHERE clause.
   */
  protected static boolean setEmployeeInsertQueryParms(Query query, String[] fields)
  {
    int qnum = 1;
    FieldResult fres;
    
    for (EmployeeFieldEnum efe: EmployeeFieldEnum.values())
    {
      int mapcol = efe.getMappedCol();
      if ((efe == EmployeeFieldEnum.EmployeeId) && (EmployeeFieldEnum.EmployeeId.getMappedCol() < 0))
      {
        query.setParameter(qnum++, GLB.getNextEmployeeId());
      }
      else if (mapcol >= fields.length)
      {
        logger.error("field mapping index out of range {}", efe);
        return false;
      }
      else if ((mapcol >= 0) || efe.hasDefaultValue())
      {
        fres = parseField(efe, ((mapcol >= 0) ? fields[mapcol] : null));
        if (!fres.valid) return false;
        query.setParameter(qnum++, fres.value);
      }
    }
    
    query.setParameter(qnum++, GLB.user);
    query.setParameter(qnum, LocalDateTime.now());
    return true;
  }
  
  /**
   * Converts one Employee cell into the object to bind and reports whether the row may proceed.
   * Only EmployeeId, which must parse as an integer, and SocialSecurityNumber, which must be
   * non-empty, can make the row invalid. Every other field yields a value, possibly null, with
   * valid set to true.
   */
  private static FieldResult parseField(EmployeeFieldEnum efe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (efe)
    {
    case EmployeeId:
      fr.value = Utils.stringToInteger(value);
      if (fr.value == null)
      {
        logger.error("Invalid value {} for required field {}", value, efe);
        fr.valid = false;
        return fr;
      }
      break;
    case DepartmentId:
    case NumberOfOtherIncomes:
      fr.value = Utils.stringToInteger(value);
      break;
    case FederalAllowances:
      fr.value = Utils.stringToInteger(value);
      // An empty or non-numeric allowance count is stored as 0 rather than null.
      if (fr.value == null) fr.value = 0;
      break;
    case FederalTaxFilingStatus:
    case StateTaxFilingStatus:
      // Blank text takes the field's default. Non-blank text that FilingStatus.valueOf2 does not
      // recognise falls back to the Single constant's name, and a recognised value is stored by
      // its description.
      if (!Utils.isEmpty(value))
      {
        FilingStatus filstat = FilingStatus.valueOf2(value);
        fr.value = (filstat == null ? FilingStatus.Single.name() : filstat.getDesc());
      }
      else
      {
        fr.value = efe.getDefaultValue();
      }
      break;
    case PayFrequency:
      if (!Utils.isEmpty(value))
      {
        // Same pattern as filing status: blank takes the default, unrecognised text falls back to
        // the Weekly constant's name, and a recognised period is stored by its description.
        PayPeriod pp = PayPeriod.valueOf2(value);
        fr.value = (pp == null ? PayPeriod.Weekly.name() : pp.getDescription());
      }
      else
      {
        fr.value = efe.getDefaultValue();
      }
      break;
    case EmployeeStatus:
      // active when the text is "ACTIVE" or parses as a true boolean
      Boolean empstat = Utils.stringToBoolean(value);
      if (((value != null) && "ACTIVE".equalsIgnoreCase(value)) || 
        ((empstat != null) && empstat.booleanValue()))
      {
        fr.value = "Active";
      }
      else
      {
        // Anything else, null included, is stored as Inactive, so an empty mapped status cell
        // writes Inactive.
        fr.value = "Inactive";
      }
      break;
    case VacationHourAccrualMethod:
    case SickHourAccrualMethod:
      // Only the exact strings 1, 2 or 3 pass. Padded text such as " 2", or any other value,
      // becomes null.
      if ((value != null) && ("1".equals(value) || "2".equals(value) || "3".equals(value)))
      {
        fr.value = value;
      }
      else
      {
        fr.value = null;
      }
      break;
    case VacationHourAccrualRate:
    case VacationHoursMaxPerYear:
    case SickHourAccrualRate:
    case SickHoursMaxPerYear:
    case DefaultWorkHoursPerWeek:
    case W4Step3Amount:
    case W4Step4aAmount:
    case W4Step4bAmount:
    case ExtraFederalWithholding:
    case ExtraStateWithholding:
      // These amount and hour fields become BigDecimal through Utils.stringToBigDecimal and never
      // mark the row invalid, whatever the conversion returns.
      fr.value = Utils.stringToBigDecimal(value);
      break;
    case IsDirectDeposit:
    case IsZeroFederalTaxWithholding:
    case IsZerostateTaxWithholding:
    case IsZeroEmployeeFICATaxWithholding:
    case IsZeroEmployerFICATaxWithholding:
    case IsW2StatutoryEmployee:
    case IsW2RetirementPlan:
    case DoesReceiveAdvanceEIC:
    case IsW4New:
    case IsW4Step2Checked:
      fr.value = Utils.stringToBoolean(value);
      break;
    case DateOfBirth:
      fr.value = Utils.stringToLocalDate(value);
      break;
    case SocialSecurityNumber:
      fr.value = value;
      // The text is stored as given; the only check is that it is non-empty.
      if (Utils.isEmpty(value))
      {
        logger.error("Invalid value {} for required field {}", value, efe);
        fr.valid = false;
        return fr;
      }
      break;
    default:
      // Fields without a case pass through as the raw string, null included.
      fr.value = value;
    }
    fr.valid = true;
    return fr;
  }


  /**
   * Uses the same clause scheme as the Employee update, but the WHERE clause is the literal
   * company_id = 1, the same id that setCompanyInsertQueryParms stores. No key placeholder follows
   * the audit columns.
   */
  public static String buildCompanyUpdateQuery()
  {
    String query = "UPDATE Company SET ";
    int count = 0;
    for (CompanyFieldEnum cfe: CompanyFieldEnum.values())
    {
      if (cfe.getMappedCol() >= 0) //only map existing columns
      {
        query += cfe.getDBFieldName() + " = ?, ";
        count++;
      }
      else if (cfe.isHasDefaultValue())
      {
        String value = "IIf([" + cfe.getDBFieldName() + "] Is Null, ?, [" +
          cfe.getDBFieldName() + "]), ";
        query += (cfe.getDBFieldName() + " = " + value);
        count++;
      }
    }
    
    if (count == 0)
    {
      logger.error("cannot build query with no mapped fields");
      return null;
    }
    
    query += "update_user = ?, update_time = ? ";
    query += "WHERE company_id = 1";
      
    logger.info("company update query: {}", query);
    return query;
  }
  
  /**
   * Binds the field values, then update_user and update_time. The statement ends with the literal
   * key, so update_time is the last placeholder and nothing is bound after it.
   */
  protected static boolean setCompanyUpdateQueryParms(Query query, String[] fields)
  {
    int qnum = 1;
    FieldResult fres;

    for (CompanyFieldEnum cfe: CompanyFieldEnum.values())
    {
      int mapcol = cfe.getMappedCol();
      if ((mapcol >= 0) || cfe.isHasDefaultValue())
      {
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", cfe);
          return false;
        }
        fres = parseField(cfe, ((mapcol >= 0) ? fields[mapcol] : null));
        if (!fres.valid) return false;
        query.setParameter(qnum++, fres.value);
      }
    }
      
    LocalDateTime now = LocalDateTime.now();
    query.setParameter(qnum++, GLB.user);
    query.setParameter(qnum, now);
    return true;
  }
  
  /**
   * company_id is the first column, so VALUES needs count plus three placeholders: one for the id,
   * count for the fields and two for the audit columns. With two fields the list is ?, ?, ?, ?,
   * ?).
   */
  public static String buildCompanyInsertQuery()
  {
    String query = "INSERT INTO Company (company_id, ";
    int count = 0;
    for (CompanyFieldEnum cfe: CompanyFieldEnum.values())
    {
      int mapcol = cfe.getMappedCol();
      if ((mapcol >= 0) || cfe.isHasDefaultValue()) //only map existing columns
      {
        query += (cfe.getDBFieldName() + ", ");
        count++;
      }
    }
    query += "create_user, create_time) VALUES (";
    
    for (int idx = 0; idx < count; idx++)
    {
      query += "?, ";  
    }
    query += "?, ?, ?)";

    if (count == 0)
    {
      logger.error("cannot build query with no mapped fields");
      query = null;
    }
    logger.info("company insert query: {}", query);
    return query;
  }
  
  /**
   * Position 1 is bound to the constant 1 for company_id before the loop, so field numbering
   * starts at 2.
   */
  protected static boolean setCompanyInsertQueryParms(Query query, String[] fields)
  {
    int qnum = 1;
    // qnum moves to 2 to skip the id slot that the next line fills.
    qnum++;
    query.setParameter(1, 1);
    FieldResult fres;
    
    for (CompanyFieldEnum cfe: CompanyFieldEnum.values())
    {
      int mapcol = cfe.getMappedCol();

      // The range test runs before the include test here. Unmapped fields have negative indexes
      // and still pass, so the outcome matches the Employee ordering.
      if (mapcol >= fields.length)
      {
        logger.error("field mapping index out of range {}", cfe);
        return false;
      }
      if ((mapcol >= 0) || cfe.isHasDefaultValue())
      {
        fres = parseField(cfe, ((mapcol >= 0) ? fields[mapcol] : null));
        if (!fres.valid) return false;
        query.setParameter(qnum++, fres.value);
      }
    }
    
    LocalDateTime now = LocalDateTime.now();
    query.setParameter(qnum++, GLB.user);
    query.setParameter(qnum, now);
    return true;
  }
  
  /**
   * Company cells never make a row invalid. The four flags go through Utils.stringToBoolean, and
   * pay frequency resolves as in the Employee version with Weekly as the fallback name. Every
   * other field takes its default only when the cell is null, so an empty string is kept as it is.
   */
  private static FieldResult parseField(CompanyFieldEnum cfe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (cfe)
    {
    case PayFrequency:
      if (!Utils.isEmpty(value))
      {
        PayPeriod pp = PayPeriod.valueOf2(value);
        fr.value = (pp == null ? PayPeriod.Weekly.name() : pp.getDescription());
      }
      else
      {
        fr.value = CompanyFieldEnum.PayFrequency.getDefaultValue();
      }
      break;
    case FederalDoesRounding:
    case StateDoesRounding:
    case IsStateIdOnPayStub:
    case IsSSNOnPayStub:
      fr.value = Utils.stringToBoolean(value);
      break;
    default:
      fr.value = ((value != null) ? value : cfe.getDefaultValue());
    }
    fr.valid = true;
    return fr;
  }
  
  /**
   * Picks the target table by pfte and builds its UPDATE with the same plain-or-IIf scheme. The
   * Paycheck table is keyed by CheckId or else CheckNumber. Each detail table needs a compound key
   * of CheckId plus its own id column, both mapped, or the result is null. A pfte value without a
   * case leaves the query null.
   */
  public static String buildPaycheckUpdateQuery(PaycheckFieldTypeEnum pfte)
  {
    String query = null;

    switch (pfte)
    {
    case Paycheck:
    {
      query = "UPDATE Paycheck SET ";
      int count = 0;
      for (PaycheckFieldEnum pfe: PaycheckFieldEnum.values())
      {
        if (pfe.getMappedCol() >= 0) //only map existing columns
        {
          query += pfe.getDBFieldName() + " = ?, ";
          count++;
        }
        else if (pfe.hasDefaultValue())
        {
          String value = "IIf([" + pfe.getDBFieldName() + "] Is Null, ?, [" +
            pfe.getDBFieldName() + "]), ";
          query += (pfe.getDBFieldName() + " = " + value);
          count++;
        }
      }
      
      if (count == 0)
      {
        logger.error("cannot build query with no mapped fields");
        query = null;
      }
      else
      {
        query += "update_user = ?, update_time = ? ";
        if (PaycheckFieldEnum.CheckId.getMappedCol() >= 0)
        {
          query += "WHERE " + PaycheckFieldEnum.CheckId.getDBFieldName() + " = ?";
        }
        else if (PaycheckFieldEnum.CheckNumber.getMappedCol() >= 0)
        {
          query += "WHERE " + PaycheckFieldEnum.CheckNumber.getDBFieldName() + " = ?";
        }
        else
        {
          query = null;
        }
      }
      logger.debug("paycheck update query: {}", query);
    }
    break;
    case PaycheckPayDetail:
    {
      query = "UPDATE PaycheckPayTypeDetail SET ";
      int count = 0;
      for (PaycheckPayDetailFieldEnum ppdfe: PaycheckPayDetailFieldEnum.values())
      {
        if (ppdfe.getMappedCol() >= 0) //only map existing columns
        {
          query += ppdfe.getDBFieldName() + " = ?, ";
          count++;
        }
        else if (ppdfe.hasDefaultValue())
        {
          String value = "IIf([" + ppdfe.getDBFieldName() + "] Is Null, ?, [" +
            ppdfe.getDBFieldName() + "]), ";
          query += (ppdfe.getDBFieldName() + " = " + value);
          count++;
        }
      }
      
      if (count == 0)
      {
        logger.error("cannot build query with no mapped fields");
        query = null;
      }
      else
      {
        query += "update_user = ?, update_time = ? ";
        // Both key parts must be mapped. setPaycheckUpdateQueryParms binds the check id first and
        // the detail id second, matching this AND order.
        if ((PaycheckPayDetailFieldEnum.CheckId.getMappedCol() >= 0) && 
            (PaycheckPayDetailFieldEnum.PayTypeId.getMappedCol() >= 0))
        {
          query += "WHERE " + PaycheckPayDetailFieldEnum.CheckId.getDBFieldName() + " = ? AND " +
            PaycheckPayDetailFieldEnum.PayTypeId.getDBFieldName() + " = ?" ;
        }
        else
        {
          query = null;
        }
      }
      logger.debug("paycheckpaydetail update query: {}", query);
    }
    break;
    case PaycheckTaxDetail:
    {
      query = "UPDATE PaycheckTaxDetail SET ";
      int count = 0;
      for (PaycheckTaxDetailFieldEnum ptdfe: PaycheckTaxDetailFieldEnum.values())
      {
        if (ptdfe.getMappedCol() >= 0) //only map existing columns
        {
          query += ptdfe.getDBFieldName() + " = ?, ";
          count++;
        }
        else if (ptdfe.hasDefaultValue())
        {
          String value = "IIf([" + ptdfe.getDBFieldName() + "] Is Null, ?, [" +
            ptdfe.getDBFieldName() + "]), ";
          query += (ptdfe.getDBFieldName() + " = " + value);
          count++;
        }
      }
      
      if (count == 0)
      {
        logger.error("cannot build query with no mapped fields");
        query = null;
      }
      else
      {
        query += "update_user = ?, update_time = ? ";
        if ((PaycheckTaxDetailFieldEnum.CheckId.getMappedCol() >= 0) && 
            (PaycheckTaxDetailFieldEnum.TaxId.getMappedCol() >= 0))
        {
          query += "WHERE " + PaycheckTaxDetailFieldEnum.CheckId.getDBFieldName() + " = ? AND " +
            PaycheckTaxDetailFieldEnum.TaxId.getDBFieldName() + " = ?" ;
        }
        else
        {
          query = null;
        }
      }
      logger.debug("paychecktaxdetail update query: {}", query);
    }
    break;
    case PaycheckDeductionDetail:
    {
      query = "UPDATE PaycheckDeductionDetail SET ";
      int count = 0;
      for (PaycheckDeductionDetailFieldEnum pddfe: PaycheckDeductionDetailFieldEnum.values())
      {
        if (pddfe.getMappedCol() >= 0) //only map existing columns
        {
          query += pddfe.getDBFieldName() + " = ?, ";
          count++;
        }
        else if (pddfe.hasDefaultValue())
        {
          String value = "IIf([" + pddfe.getDBFieldName() + "] Is Null, ?, [" +
            pddfe.getDBFieldName() + "]), ";
          query += (pddfe.getDBFieldName() + " = " + value);
          count++;
        }
      }
      
      if (count == 0)
      {
        logger.error("cannot build query with no mapped fields");
        query = null;
      }
      else
      {
        query += "update_user = ?, update_time = ? ";
        if ((PaycheckDeductionDetailFieldEnum.CheckId.getMappedCol() >= 0) && 
            (PaycheckDeductionDetailFieldEnum.DeductionId.getMappedCol() >= 0))
        {
          query += "WHERE " + PaycheckDeductionDetailFieldEnum.CheckId.getDBFieldName() + " = ? AND " +
            PaycheckDeductionDetailFieldEnum.DeductionId.getDBFieldName() + " = ?" ;
        }
        else
        {
          query = null;
        }
      }
      logger.debug("paycheckdeductiondetail update query: {}", query);
    }
    break;
    }
    return query;
  }
  
  /**
   * Binds a row to the statement built for the same pfte. A failure breaks out of the loop with
   * pOK false instead of returning, so the audit and key parameters are skipped, and values bound
   * before the failure remain on the query. A pfte value without a case returns false.
   */
  protected static boolean setPaycheckUpdateQueryParms(Query query, String[] fields, PaycheckFieldTypeEnum pfte)
  {
    boolean pOK = false;
    switch (pfte)
    {
    case Paycheck:
    {
      Integer id = null;
      Integer num = null;
      int qnum = 1;
      FieldResult fres;
      pOK = true;

      for (PaycheckFieldEnum pfe: PaycheckFieldEnum.values())
      {
        int mapcol = pfe.getMappedCol();
        if ((mapcol >= 0) || pfe.hasDefaultValue())
        {
          if (mapcol >= fields.length)
          {
            logger.error("field mapping index out of range {}", pfe);
            pOK = false;
            break;
          }
          fres = parseField(pfe, ((mapcol >= 0) ? fields[mapcol] : null));
          if (!fres.valid) { pOK = false; break; } //vital field required
  
          // Both candidate keys are captured, but only the one the builder chose for the WHERE
          // clause is bound afterwards.
          if (pfe == PaycheckFieldEnum.CheckId) id = (Integer)fres.value;
          else if (pfe == PaycheckFieldEnum.CheckNumber) num = (Integer)fres.value;
          query.setParameter(qnum++, fres.value);
        }
      }
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum++, LocalDateTime.now());
        if (PaycheckFieldEnum.CheckId.getMappedCol() >= 0)
        {
          query.setParameter(qnum, id);
        }
        else if (PaycheckFieldEnum.CheckNumber.getMappedCol() >= 0)
        {
          query.setParameter(qnum, num);
        }
        else
        {
          pOK = false;
        }
      }
    }
    break;
    case PaycheckPayDetail:
    {
      Integer id = null;
      Integer num = null;
      int qnum = 1;
      FieldResult fres;
      // A matched PayTypeBaseEnum supplies the PayTypeId, PayTypeName and RateType columns,
      // overriding whatever the row holds in those cells.
      int payTypeNameCol = PaycheckPayDetailFieldEnum.PayTypeName.getMappedCol();
      PayTypeBaseEnum payType = null;
      if ((payTypeNameCol >= 0) && (payTypeNameCol < fields.length))
      {
        // Reads the pay type name cell before the loop. A shorter row is left to the loop's range
        // checks.
        payType = PayTypeBaseEnum.match(fields[payTypeNameCol]);
        if (payType != null)
          logger.debug("pay type [{}] matched to [{}]", fields[payTypeNameCol], payType.TITLE);
        else
          logger.warn("pay type [{}] match not found", fields[payTypeNameCol]);
      }
      pOK = true;

      for (PaycheckPayDetailFieldEnum ppdfe: PaycheckPayDetailFieldEnum.values())
      {
        int mapcol = ppdfe.getMappedCol();
        if ((mapcol >= 0) || ppdfe.hasDefaultValue())
        {
          if (mapcol >= fields.length)
          {
            logger.error("field mapping index out of range {}", ppdfe);
            pOK = false;
            break;
          }
          // With a match the PayTypeId cell is not read, so a non-numeric id cell does not fail
          // the row. Without a match, PayTypeId goes through parseField and must parse as an
          // integer.
          if (ppdfe == PaycheckPayDetailFieldEnum.PayTypeId && payType != null)
          {
            query.setParameter(qnum++, payType.ID);
            id = payType.ID;
          }
          else if (ppdfe == PaycheckPayDetailFieldEnum.PayTypeName && payType != null)
          {
            // The update stores the pay type's TITLE, as the insert does.
            query.setParameter(qnum++, payType.TITLE);
          }
          else if (ppdfe == PaycheckPayDetailFieldEnum.RateType && payType != null)
          {
            query.setParameter(qnum++, payType.TYPE);
          }
          else
          {
            fres = parseField(ppdfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
  
            // num holds the check id and id the pay type id. Both must be set for the WHERE key,
            // so a PayTypeId that is neither matched nor bound leaves pOK false below.
            if (ppdfe == PaycheckPayDetailFieldEnum.CheckId) num = (Integer)fres.value;
            else if (ppdfe == PaycheckPayDetailFieldEnum.PayTypeId) id = (Integer)fres.value;
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum++, LocalDateTime.now());
        // The check id is bound before the pay type id, the order of the builder's AND clause.
        if (num != null && id != null)
        {
          query.setParameter(qnum++, num);
          query.setParameter(qnum, id);
        }
        else
        {
          pOK = false;
        }
      }
    }
    break;
    case PaycheckTaxDetail:
    {
      Integer id = null;
      Integer num = null;
      int qnum = 1;
      FieldResult fres;
      // Same scheme as the pay detail update, with TaxBaseCategory supplying TaxId and TaxTitle on
      // a match. There is no rate type override for taxes.
      int taxTitleCol = PaycheckTaxDetailFieldEnum.TaxTitle.getMappedCol();
      TaxBaseCategory tax = null;
      if ((taxTitleCol >= 0) && (taxTitleCol < fields.length))
      {
        tax = TaxBaseCategory.match(fields[taxTitleCol]);
        if (tax != null)
          logger.debug("tax type [{}] matched to [{}]", fields[taxTitleCol], tax.TITLE);
        else
          logger.warn("tax type [{}] match not found", fields[taxTitleCol]);
      }
      pOK = true;
      
      for (PaycheckTaxDetailFieldEnum ptdfe: PaycheckTaxDetailFieldEnum.values())
      {
        int mapcol = ptdfe.getMappedCol();
        if ((mapcol >= 0) || ptdfe.hasDefaultValue())
        {
          if (mapcol >= fields.length)
          {
            logger.error("field mapping index out of range {}", ptdfe);
            pOK = false;
            break;
          }
          // A matched tax fills both the parameter and the id key, so the TaxId cell is not parsed
          // and cannot fail the row.
          if (ptdfe == PaycheckTaxDetailFieldEnum.TaxId && tax != null)
          {
            query.setParameter(qnum++, tax.ID);
            id = tax.ID;
          }
          else if (ptdfe == PaycheckTaxDetailFieldEnum.TaxTitle && tax != null)
          {
            query.setParameter(qnum++, tax.TITLE);
          }
          else
          {
            fres = parseField(ptdfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
  
            if (ptdfe == PaycheckTaxDetailFieldEnum.CheckId) num = (Integer)fres.value;
            else if (ptdfe == PaycheckTaxDetailFieldEnum.TaxId) id = (Integer)fres.value;
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum++, LocalDateTime.now());
        if (num != null && id != null)
        {
          query.setParameter(qnum++, num);
          query.setParameter(qnum, id);
        }
        else
        {
          pOK = false;
        }
      }
    }
    break;
    case PaycheckDeductionDetail:
    {
      Integer id = null;
      Integer num = null;
      int qnum = 1;
      FieldResult fres;
      // DeductionBaseCategory supplies DeductionId and DeductionTitle on a match. An unmatched
      // title leaves both to the row cells, where DeductionId must parse as an integer.
      int deductionTitleCol = PaycheckDeductionDetailFieldEnum.DeductionTitle.getMappedCol();
      DeductionBaseCategory deduction = null;
      if ((deductionTitleCol >= 0) && (deductionTitleCol < fields.length))
      {
        deduction = DeductionBaseCategory.match(fields[deductionTitleCol]);
        if (deduction != null)
          logger.debug("Deduction type [{}] matched to [{}]", fields[deductionTitleCol], deduction.TITLE);
        else
          logger.warn("deduction type [{}] match not found", fields[deductionTitleCol]);
      }
      pOK = true;
      
      for (PaycheckDeductionDetailFieldEnum pddfe: PaycheckDeductionDetailFieldEnum.values())
      {
        int mapcol = pddfe.getMappedCol();
        if ((mapcol >= 0) || pddfe.hasDefaultValue())
        {
          if (mapcol >= fields.length)
          {
            logger.error("field mapping index out of range {}", pddfe);
            pOK = false;
            break;
          }
          // A matched deduction also provides the second key part, which is bound after the check
          // id at the end.
          if (pddfe == PaycheckDeductionDetailFieldEnum.DeductionId && deduction != null)
          {
            query.setParameter(qnum++, deduction.ID);
            id = deduction.ID;
          }
          else if (pddfe == PaycheckDeductionDetailFieldEnum.DeductionTitle && deduction != null)
          {
            query.setParameter(qnum++, deduction.TITLE);
          }
          else
          {
            fres = parseField(pddfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
  
            if (pddfe == PaycheckDeductionDetailFieldEnum.CheckId) num = (Integer)fres.value;
            else if (pddfe == PaycheckDeductionDetailFieldEnum.DeductionId) id = (Integer)fres.value;
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum++, LocalDateTime.now());
        if (num != null && id != null)
        {
          query.setParameter(qnum++, num);
          query.setParameter(qnum, id);
        }
        else
        {
          pOK = false;
        }
      }
    }
    break;
    }
    return pOK;
  }
  
  /**
   * Builds the INSERT for the table chosen by pfte, listing the mapped or defaulted fields plus
   * create_user and create_time, with count plus two placeholders in VALUES. Only the Paycheck
   * case also lists a field regardless of mapping.
   */
  public static String buildPaycheckInsertQuery(PaycheckFieldTypeEnum pfte)
  {
    String query = null;

    switch (pfte)
    {
    case Paycheck:
    {
      query = "INSERT INTO Paycheck (";
      int count = 0;
      for (PaycheckFieldEnum pfe: PaycheckFieldEnum.values())
      {
        int mapcol = pfe.getMappedCol();
        // CheckNumber is listed even when neither mapped nor defaulted.
        // setPaycheckInsertQueryParms binds null to its slot in that case.
        if ((mapcol >= 0) || pfe.hasDefaultValue() ||
          (pfe == PaycheckFieldEnum.CheckNumber))
        {
          query += (pfe.getDBFieldName() + ", ");
          count++;
        }
      }
      query += "create_user, create_time) VALUES (";
      
      for (int idx = 0; idx < count; idx++)
      {
        query += "?, ";  
      }
      query += "?, ?)";
  
      if (count == 0)
      {
        logger.error("cannot build query with no mapped fields");
        query = null;
      }
      logger.debug("paycheck insert query: {}", query);
    }
    break;
    case PaycheckPayDetail:
    {
      query = "INSERT INTO PaycheckPayTypeDetail (";
      int count = 0;
      for (PaycheckPayDetailFieldEnum ppdfe: PaycheckPayDetailFieldEnum.values())
      {
        int mapcol = ppdfe.getMappedCol();
        if ((mapcol >= 0) || ppdfe.hasDefaultValue())
        {
          query += (ppdfe.getDBFieldName() + ", ");
          count++;
        }
      }
      query += "create_user, create_time) VALUES (";
      
      for (int idx = 0; idx < count; idx++)
      {
        query += "?, ";  
      }
      query += "?, ?)";
  
      if (count == 0)
      {
        logger.error("cannot build query for paycheck paydetail with no mapped fields");
        query = null;
      }
      logger.debug("paycheck paydetail insert query: {}", query);
    }
    break;
    case PaycheckTaxDetail:
    {
      query = "INSERT INTO PaycheckTaxDetail (";
      int count = 0;
      for (PaycheckTaxDetailFieldEnum ptdfe: PaycheckTaxDetailFieldEnum.values())
      {
        int mapcol = ptdfe.getMappedCol();
        if ((mapcol >= 0) || ptdfe.hasDefaultValue())
        {
          query += (ptdfe.getDBFieldName() + ", ");
          count++;
        }
      }
      query += "create_user, create_time) VALUES (";
      
      for (int idx = 0; idx < count; idx++)
      {
        query += "?, ";  
      }
      query += "?, ?)";
  
      if (count == 0)
      {
        logger.error("cannot build query for paycheck taxdetail with no mapped fields");
        query = null;
      }
      logger.debug("paycheck taxdetail insert query: {}", query);
    }
    break;
    case PaycheckDeductionDetail:
    {
      query = "INSERT INTO PaycheckDeductionDetail (";
      int count = 0;
      for (PaycheckDeductionDetailFieldEnum pddfe: PaycheckDeductionDetailFieldEnum.values())
      {
        int mapcol = pddfe.getMappedCol();
        if ((mapcol >= 0) || pddfe.hasDefaultValue())
        {
          query += (pddfe.getDBFieldName() + ", ");
          count++;
        }
      }
      query += "create_user, create_time) VALUES (";
      
      for (int idx = 0; idx < count; idx++)
      {
        query += "?, ";  
      }
      query += "?, ?)";
  
      if (count == 0)
      {
        logger.error("cannot build query for paycheck deductiondetail with no mapped fields");
        query = null;
      }
      logger.debug("paycheck deductiondetail insert query: {}", query);
    }
    break;
    }
    return query;
  }
  
  /**
   * Binds a row to the INSERT for the same pfte, walking each enum in the builder's order. As in
   * the Company insert, the range test comes before the include test. A failure breaks with pOK
   * false, leaving the audit values unbound. No key is appended.
   */
  protected static boolean setPaycheckInsertQueryParms(Query query, String[] fields, PaycheckFieldTypeEnum pfte)
  {
    boolean pOK = false;
    switch (pfte)
    {
    case Paycheck:
    {
      int qnum = 1;
      FieldResult fres;
      pOK = true;

      for (PaycheckFieldEnum pfe: PaycheckFieldEnum.values())
      {
        int mapcol = pfe.getMappedCol();
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", pfe);
          pOK = false;
          break;
        }
        if ((mapcol >= 0) || pfe.hasDefaultValue())
        {
          fres = parseField(pfe, ((mapcol >= 0) ? fields[mapcol] : null));
          if (!fres.valid) { pOK = false; break; } //vital field required
          query.setParameter(qnum++, fres.value);
        }
        // buildPaycheckInsertQuery lists CheckNumber whatever its mapping, so it is bound empty.
        else if (pfe == PaycheckFieldEnum.CheckNumber)
          query.setParameter(qnum++, null);
      }
      
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum, LocalDateTime.now());
      }
    }
    break;
    case PaycheckPayDetail:
    {
      int qnum = 1;
      FieldResult fres;
      // As in the update path, a matched pay type supplies PayTypeId, PayTypeName and RateType. No
      // key values are tracked, because nothing follows the audit columns.
      int payTypeNameCol = PaycheckPayDetailFieldEnum.PayTypeName.getMappedCol();
      PayTypeBaseEnum payType = null;
      if ((payTypeNameCol >= 0) && (payTypeNameCol < fields.length))
      {
        payType = PayTypeBaseEnum.match(fields[payTypeNameCol]);
        if (payType != null)
          logger.debug("pay type [{}] matched to [{}]", fields[payTypeNameCol], payType.TITLE);
        else
          logger.warn("pay type [{}] match not found", fields[payTypeNameCol]);
      }
      pOK = true;

      for (PaycheckPayDetailFieldEnum ppdfe: PaycheckPayDetailFieldEnum.values())
      {
        int mapcol = ppdfe.getMappedCol();
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", ppdfe);
          pOK = false;
          break;
        }
        if ((mapcol >= 0) || ppdfe.hasDefaultValue())
        {
          if (ppdfe == PaycheckPayDetailFieldEnum.PayTypeId && payType != null)
          {
            query.setParameter(qnum++, payType.ID);
          }
          else if (ppdfe == PaycheckPayDetailFieldEnum.PayTypeName && payType != null)
          {
            query.setParameter(qnum++, payType.TITLE);
          }
          else if (ppdfe == PaycheckPayDetailFieldEnum.RateType && payType != null)
          {
            query.setParameter(qnum++, payType.TYPE);
          }
          else
          {
            fres = parseField(ppdfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum, LocalDateTime.now());
      }
    }
    break;
    case PaycheckTaxDetail:
    {
      int qnum = 1;
      FieldResult fres;
      // A matched TaxBaseCategory supplies TaxId and TaxTitle. Otherwise both come from the row,
      // where TaxId must parse as an integer.
      int taxTitleCol = PaycheckTaxDetailFieldEnum.TaxTitle.getMappedCol();
      TaxBaseCategory tax = null;
      if ((taxTitleCol >= 0) && (taxTitleCol < fields.length))
      {
        tax = TaxBaseCategory.match(fields[taxTitleCol]);
        if (tax != null)
          logger.debug("tax type [{}] matched to [{}]", fields[taxTitleCol], tax.TITLE);
        else
          logger.warn("tax type [{}] match not found", fields[taxTitleCol]);
      }
      pOK = true;
      for (PaycheckTaxDetailFieldEnum ptdfe: PaycheckTaxDetailFieldEnum.values())
      {
        int mapcol = ptdfe.getMappedCol();
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", ptdfe);
          pOK = false;
          break;
        }
        if ((mapcol >= 0) || ptdfe.hasDefaultValue())
        {
          if ((ptdfe == PaycheckTaxDetailFieldEnum.TaxId) && (tax != null))
          {
            query.setParameter(qnum++, tax.ID);
          }
          else if (ptdfe == PaycheckTaxDetailFieldEnum.TaxTitle && (tax != null))
          {
            query.setParameter(qnum++, tax.TITLE);
          }
          else
          {
            fres = parseField(ptdfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum, LocalDateTime.now());
      }
    }
    break;
    case PaycheckDeductionDetail:
    {
      int qnum = 1;
      FieldResult fres;
      // A matched DeductionBaseCategory supplies DeductionId and DeductionTitle. Otherwise both
      // come from the row, where DeductionId must parse as an integer.
      int deductionTitleCol = PaycheckDeductionDetailFieldEnum.DeductionTitle.getMappedCol();
      DeductionBaseCategory deduction = null;
      if ((deductionTitleCol >= 0) && (deductionTitleCol < fields.length))
      {
        deduction = DeductionBaseCategory.match(fields[deductionTitleCol]);
        if (deduction != null)
          logger.debug("Deduction type [{}] matched to [{}]", fields[deductionTitleCol], deduction.TITLE);
        else
          logger.warn("deduction type [{}] match not found", fields[deductionTitleCol]);
      }
      pOK = true;
      for (PaycheckDeductionDetailFieldEnum pddfe: PaycheckDeductionDetailFieldEnum.values())
      {
        int mapcol = pddfe.getMappedCol();
        if (mapcol >= fields.length)
        {
          logger.error("field mapping index out of range {}", pddfe);
          pOK = false;
          break;
        }
        if ((mapcol >= 0) || pddfe.hasDefaultValue())
        {
          if ((pddfe == PaycheckDeductionDetailFieldEnum.DeductionId) && (deduction != null))
          {
            query.setParameter(qnum++, deduction.ID);
          }
          else if (pddfe == PaycheckDeductionDetailFieldEnum.DeductionTitle && (deduction != null))
          {
            query.setParameter(qnum++, deduction.TITLE);
          }
          else
          {
            fres = parseField(pddfe, ((mapcol >= 0) ? fields[mapcol] : null));
            if (!fres.valid) { pOK = false; break; } //vital field required
            query.setParameter(qnum++, fres.value);
          }
        }
      }
      
      if (pOK)
      {
        query.setParameter(qnum++, GLB.user);
        query.setParameter(qnum, LocalDateTime.now());
      }
    }
    break;
    }
    return pOK;
  }
  
  /**
   * For Paycheck cells, CheckId, CheckNumber and EmployeeId must parse as integers and
   * SocialSecurityNumber must be non-empty, or the row is invalid. Money, taxable income, hour and
   * unit counts become BigDecimal, dates go through Utils.stringToLocalDate, and none of these can
   * fail the row.
   */
  private static FieldResult parseField(PaycheckFieldEnum pfe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (pfe)
    {
    case CheckId:
    case CheckNumber:
    case EmployeeId:
      fr.value = Utils.stringToInteger(value);
      if (fr.value == null)
      {
        logger.error("Invalid value {} for required field {}", value, pfe);
        fr.valid = false;
        return fr;
      }
      break;
    // DirectDepositId is optional; a missing or non-numeric value binds whatever stringToInteger
    // returns, possibly null, without failing the row.
    case DirectDepositId:
      fr.value = Utils.stringToInteger(value);
      break;
    case GrossPay:
    case TotalTax:
    case TotalDeduction:
    case NetPay:
    case FederalTaxableIncome:
    case SocialSecurityTaxableIncome:
    case SocialSecurityTips:
    case MedicareTaxableIncome:
    case StateTaxableIncome:
    case LocalTaxableIncome:
    case FutaTaxableIncome:
    case FutaGrossTaxable:
    case SutaEmployeeTaxableIncome:
    case SutaEmployerTaxableIncome:
    case AdvanceEicPayment:
    case SickHoursEarned:
    case SickHoursUsed:
    case VacationHoursEarned:
    case VacationHoursUsed:
    case HoursWorked:
    case PiecesWorked:
    case MilesWorked:
      fr.value = Utils.stringToBigDecimal(value);
      break;
    case IsDirectDeposit:
      fr.value = Utils.stringToBoolean(value);
      break;
    case PayDate:
    case BeginDate:
    case EndDate:
      fr.value = Utils.stringToLocalDate(value);
      break;
    case SocialSecurityNumber:
      fr.value = value;
      if (Utils.isEmpty(value))
      {
        logger.error("Invalid value {} for required field {}", value, pfe);
        fr.valid = false;
        return fr;
      }
      break;
    default:
      fr.value = value;
    }
    fr.valid = true;
    return fr;
  }
  
  /**
   * For pay detail cells, CheckId, EmployeeId and PayTypeId are required integers and the name
   * stays text. Rate, value and hours become BigDecimal, and the two tax flags become booleans.
   * The set methods reach the PayTypeId and PayTypeName cases only when no pay type matched.
   */
  private static FieldResult parseField(PaycheckPayDetailFieldEnum ppdfe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (ppdfe)
    {
    case CheckId:
    case EmployeeId:
    case PayTypeId:
      fr.value = Utils.stringToInteger(value);
      if (fr.value == null)
      {
        logger.error("Invalid value {} for required field {}", value, ppdfe);
        fr.valid = false;
        return fr;
      }
      break;
    case PayTypeName:
      fr.value = value;
      break;
    case PayRate:
    case PayValue:
    case HoursWorked:
      fr.value = Utils.stringToBigDecimal(value);
      break;
    case IsSocialSecurityTaxable:
    case IsReportedTips:
      fr.value = Utils.stringToBoolean(value);
      break;
    default:
      fr.value = value;
    }
    fr.valid = true;
    return fr;
  }
  
  /**
   * For tax detail cells, CheckId, EmployeeId and TaxId are required integers, the title stays
   * text, and the three amounts become BigDecimal. The set methods reach TaxId and TaxTitle only
   * when no tax matched.
   */
  private static FieldResult parseField(PaycheckTaxDetailFieldEnum ptdfe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (ptdfe)
    {
    case CheckId:
    case EmployeeId:
    case TaxId:
      fr.value = Utils.stringToInteger(value);
      if (fr.value == null)
      {
        logger.error("Invalid value {} for required field {}", value, ptdfe);
        fr.valid = false;
        return fr;
      }
      break;
    case TaxTitle:
      fr.value = value;
      break;
    case TaxableAmount:
    case TaxAmount:
    case WageBase:
      fr.value = Utils.stringToBigDecimal(value);
      break;
    default:
      fr.value = value;
    }
    fr.valid = true;
    return fr;
  }
 
  /**
   * For deduction detail cells, CheckId, EmployeeId and DeductionId are required integers, the
   * title stays text, and the amount and base become BigDecimal. The set methods reach DeductionId
   * and DeductionTitle only when no deduction matched.
   */
  private static FieldResult parseField(PaycheckDeductionDetailFieldEnum pddfe, String value)
  {
    FieldResult fr = new FieldResult(null, false);

    switch (pddfe)
    {
    case CheckId:
    case EmployeeId:
    case DeductionId:
      fr.value = Utils.stringToInteger(value);
      if (fr.value == null)
      {
        logger.error("Invalid value {} for required field {}", value, pddfe);
        fr.valid = false;
        return fr;
      }
      break;
    case DeductionTitle:
      fr.value = value;
      break;
    case DeductionAmount:
    case DeductionBase:
      fr.value = Utils.stringToBigDecimal(value);
      break;
    default:
      fr.value = value;
    }
    fr.valid = true;
    return fr;
  }
  
}
