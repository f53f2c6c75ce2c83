-- Starter company database for tax year 2025.
-- The build runs this file statement by statement through UCanAccess against a new Access file.
-- One table per entity class in package dbaccess (table name = class name minus Dao),
-- plus the extra columns written by the native INSERT and UPDATE statements of DbUtils,
-- plus AdminUser for query_admin_user_count, then the seed rows a new company needs.

-- ===================================================================== company setup

CREATE TABLE Company (
  company_id LONG NOT NULL,
  company_name TEXT(255),
  contact_first_name TEXT(100),
  contact_middle_name TEXT(100),
  contact_last_name TEXT(100),
  address_line1 TEXT(255),
  address_line2 TEXT(255),
  city TEXT(100),
  state TEXT(50),
  zip_code TEXT(20),
  phone_number TEXT(50),
  fax_number TEXT(50),
  email TEXT(255),
  pay_frequency TEXT(50),
  fed_company_type TEXT(50),
  fed_employer_id_number TEXT(50),
  fed_trade_name TEXT(255),
  fed_filing_address TEXT(255),
  fed_does_rounding YESNO,
  fed_w3_control_no TEXT(50),
  fed_w3_establishment_no TEXT(50),
  fed_w3_other_ein_used TEXT(50),
  fed_w3_3rd_party_sick_pay TEXT(50),
  fed_w3_3rd_party_sick_pay_tax_wthheld TEXT(50),
  kind_of_employer TEXT(100),
  employment_code TEXT(100),
  tax_jurisdiction_code TEXT(100),
  state_id_number TEXT(50),
  state_first_fiscal_month TEXT(50),
  state_does_rounding YESNO,
  state_id_on_paystub YESNO,
  ssn_on_paystub YESNO,
  SUI_account_no TEXT(50),
  SDI_account_no TEXT(50),
  SFL_account_no TEXT(50),
  immediate_destination TEXT(50),
  immediate_origin TEXT(50),
  immediate_destination_name TEXT(100),
  immediate_origin_name TEXT(100),
  dd5_company_id TEXT(50),
  dd5_company_name TEXT(100),
  dd5_ODFI TEXT(50),
  dd_is_balanced_file YESNO,
  dd_offset_routing_number TEXT(50),
  dd_offset_account_number TEXT(50),
  dd_offset_description TEXT(100),
  dd_offset_id TEXT(50),
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (company_id)
);

CREATE TABLE CompanyTaxCategory (
  tax_id LONG NOT NULL,
  tax_title TEXT(100),
  paid_by TEXT(50),
  tax_abbreviation TEXT(50),
  is_tax_active YESNO,
  is_used_on_w2_box19 YESNO,
  tax_method TEXT(50),
  tax_id_of_percentage_choice LONG,
  wage_base CURRENCY,
  tax_value_q1 DECIMAL(18,6),
  tax_value_q2 DECIMAL(18,6),
  tax_value_q3 DECIMAL(18,6),
  tax_value_q4 DECIMAL(18,6),
  tax_w2_code TEXT(50),
  tax_category_version TEXT(50),
  w2_box14_code TEXT(50),
  max_amount_per_paycheck CURRENCY,
  PRIMARY KEY (tax_id)
);

CREATE TABLE CompanyDeductionCategory (
  deduction_id LONG NOT NULL,
  deduction_title TEXT(100),
  deduction_method TEXT(50),
  paid_by TEXT(50),
  is_deduction_active YESNO,
  abbreviation TEXT(50),
  Cutoff TEXT(50),
  value_q1 DECIMAL(18,6),
  value_q2 DECIMAL(18,6),
  value_q3 DECIMAL(18,6),
  value_q4 DECIMAL(18,6),
  w2_code TEXT(50),
  is_federal_taxable YESNO,
  is_ssm_taxable YESNO,
  is_used_on_w2_box10 YESNO,
  is_used_on_w2_box12 YESNO,
  is_used_on_w2_box14 YESNO,
  w2_box14_abbreviation TEXT(50),
  deduction_category_version TEXT(50),
  account_qb_expense TEXT(100),
  account_qb_liability TEXT(100),
  PRIMARY KEY (deduction_id)
);

CREATE TABLE CompanyDeductionTaxExemption (
  deduction_id LONG NOT NULL,
  tax_id LONG NOT NULL,
  memo TEXT(255),
  PRIMARY KEY (deduction_id, tax_id)
);

CREATE TABLE CompanyPayType (
  pay_type_id LONG NOT NULL,
  pay_type_name TEXT(100),
  pay_type_abbreviation TEXT(100),
  rate_type TEXT(50),
  pay_rate CURRENCY,
  is_reported_tips YESNO,
  is_omitted_from_net_pay YESNO,
  is_pay_type_active YESNO,
  w2_code TEXT(50),
  w2_box14_code TEXT(50),
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (pay_type_id)
);

CREATE TABLE CompanyPayTypeAlias (
  pay_type_id LONG NOT NULL,
  pay_type_alias TEXT(100) NOT NULL,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (pay_type_id, pay_type_alias)
);

CREATE TABLE CompanyPayTypeDeductionExemption (
  pay_type_id LONG NOT NULL,
  deduction_id LONG NOT NULL,
  memo TEXT(255),
  PRIMARY KEY (pay_type_id, deduction_id)
);

CREATE TABLE CompanyPayTypeTaxExemption (
  pay_type_id LONG NOT NULL,
  tax_id LONG NOT NULL,
  memo TEXT(255),
  PRIMARY KEY (pay_type_id, tax_id)
);

CREATE TABLE CompanyJobCategory (
  job_id LONG NOT NULL,
  job_name TEXT(100),
  job_abbreviation TEXT(50),
  job_desc TEXT(255),
  soc TEXT(50),
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (job_id)
);

CREATE TABLE Department (
  department_id LONG NOT NULL,
  department_name TEXT(100),
  department_head_employee_id LONG,
  parent_department_id LONG,
  department_memo MEMO,
  PRIMARY KEY (department_id)
);

CREATE TABLE PayPeriod (
  pay_period_id LONG NOT NULL,
  pay_period_name TEXT(50),
  pay_period_description TEXT(100),
  number_of_pays LONG,
  number_of_work_hours LONG,
  number_of_work_days LONG,
  PRIMARY KEY (pay_period_id)
);

CREATE TABLE SequenceNumber (
  ID LONG NOT NULL,
  check_id LONG,
  check_number LONG,
  payment_id LONG,
  invoice_number LONG,
  employee_id LONG,
  vendor_id LONG,
  direct_deposit_id LONG,
  direct_deposit_trace LONG,
  PRIMARY KEY (ID)
);

CREATE TABLE EFileData (
  ID LONG NOT NULL,
  bso_user_id TEXT(50),
  transmitter_control_code TEXT(50),
  transmitter_TIN TEXT(50),
  submitter_company_name TEXT(255),
  submitter_company_location_address TEXT(255),
  submitter_company_delivery_address TEXT(255),
  submitter_company_city TEXT(100),
  submitter_company_state TEXT(50),
  submitter_company_zipcode TEXT(20),
  submitter_company_zipcode_ext TEXT(20),
  submitter_name TEXT(255),
  submitter_location_address TEXT(255),
  submitter_delivery_address TEXT(255),
  submitter_city TEXT(100),
  submitter_state TEXT(50),
  submitter_zipcode TEXT(20),
  submitter_zipcode_ext TEXT(20),
  contact_name TEXT(255),
  contact_phone TEXT(50),
  contact_phone_ext TEXT(20),
  contact_email TEXT(255),
  contact_fax TEXT(50),
  terminating_business YESNO,
  PRIMARY KEY (ID)
);

CREATE TABLE AdminUser (
  user_id LONG NOT NULL,
  user_name TEXT(100),
  PRIMARY KEY (user_id)
);

-- ===================================================================== lookups

CREATE TABLE State (
  state_id LONG NOT NULL,
  state_abbrev TEXT(2) NOT NULL,
  state_name TEXT(100),
  PRIMARY KEY (state_id)
);

CREATE TABLE TaxSUTA (
  state TEXT(50) NOT NULL,
  wage_base CURRENCY,
  employer_rate_min DECIMAL(18,6),
  employer_rate_max DECIMAL(18,6),
  employee_rate DECIMAL(18,6),
  PRIMARY KEY (state)
);

CREATE TABLE TaxLocality (
  locality_id TEXT(50) NOT NULL,
  locality_name TEXT(100),
  locality_code TEXT(20),
  tax_type TEXT(50),
  tax_rate DECIMAL(18,6),
  tax_amount CURRENCY,
  county TEXT(100),
  state TEXT(2),
  detail TEXT(255),
  PRIMARY KEY (locality_id)
);

-- ===================================================================== employees

CREATE TABLE Employee (
  employee_id LONG NOT NULL,
  first_name TEXT(100),
  middle_name TEXT(100),
  last_name TEXT(100),
  address_line1 TEXT(255),
  address_line2 TEXT(255),
  City TEXT(100),
  State TEXT(50),
  zip_code TEXT(20),
  phone_number TEXT(50),
  fax_number TEXT(50),
  email TEXT(255),
  employee_status TEXT(50),
  social_security_number TEXT(20),
  date_of_birth DATETIME,
  primary_job_name TEXT(100),
  department_id LONG,
  is_direct_deposit YESNO,
  bank_routing_number TEXT(50),
  bank_account_number TEXT(50),
  bank_account_type TEXT(50),
  employee_memo MEMO,
  vacation_hour_accrual_method LONG,
  vacation_hour_accrual_rate DECIMAL(18,6),
  vacation_hours_max_per_year DECIMAL(18,6),
  sick_hour_accrual_method LONG,
  sick_hour_accrual_rate DECIMAL(18,6),
  sick_hours_max_per_year DECIMAL(18,6),
  is_zero_federal_tax_withholding YESNO,
  is_zero_state_tax_withholding YESNO,
  is_zero_employee_fica_tax_withholding YESNO,
  is_zero_employer_fica_tax_withholding YESNO,
  pay_frequency TEXT(50),
  default_work_hours_per_week LONG,
  salary_or_hourly_rate TEXT(50),
  number_of_other_incomes LONG,
  federal_tax_filing_status TEXT(50),
  federal_allowances LONG,
  is_w2_statutory_employee YESNO,
  is_w2_retirement_plan YESNO,
  does_receive_advance_EIC YESNO,
  income_tax_state TEXT(50),
  state_tax_filing_status TEXT(100),
  state_info1 TEXT(100),
  state_info2 TEXT(100),
  local_tax_name1 TEXT(100),
  local_tax_rate1 TEXT(50),
  local_tax_name2 TEXT(100),
  local_tax_rate2 TEXT(50),
  local_tax_name3 TEXT(100),
  local_tax_rate3 TEXT(50),
  is_w4_new YESNO,
  is_w4_step2_checked YESNO,
  w4_step3_amount CURRENCY,
  w4_step4a_amount CURRENCY,
  w4_step4b_amount CURRENCY,
  additional_federal_withholding CURRENCY,
  additional_state_withholding CURRENCY,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (employee_id)
);

CREATE UNIQUE INDEX ux_employee_ssn ON Employee (social_security_number);

CREATE TABLE EmployeeChosenName (
  employee_id LONG NOT NULL,
  first_name TEXT(100) NOT NULL,
  last_name TEXT(100) NOT NULL,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (employee_id, first_name, last_name)
);

CREATE TABLE EmployeeDeductionCategory (
  employee_id LONG NOT NULL,
  deduction_id LONG NOT NULL,
  deduction_value_q1 DECIMAL(18,6),
  deduction_value_q2 DECIMAL(18,6),
  deduction_value_q3 DECIMAL(18,6),
  deduction_value_q4 DECIMAL(18,6),
  PRIMARY KEY (employee_id, deduction_id)
);

CREATE TABLE EmployeePayType (
  employee_id LONG NOT NULL,
  pay_type_id LONG NOT NULL,
  pay_rate CURRENCY,
  PRIMARY KEY (employee_id, pay_type_id)
);

CREATE TABLE EmployeeTaxCategory (
  employee_id LONG NOT NULL,
  tax_id LONG NOT NULL,
  PRIMARY KEY (employee_id, tax_id)
);

CREATE TABLE EmployeePaidDateRange (
  employee_id LONG NOT NULL,
  first_date DATETIME,
  last_date DATETIME,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (employee_id)
);

-- ===================================================================== paychecks

-- first_name, middle_name, last_name and social_security_number are not mapped by PaycheckDao,
-- but the native Paycheck INSERT and UPDATE built by DbUtils write them.
CREATE TABLE Paycheck (
  check_id LONG NOT NULL,
  employee_id LONG NOT NULL,
  check_number LONG,
  first_name TEXT(100),
  middle_name TEXT(100),
  last_name TEXT(100),
  social_security_number TEXT(20),
  pay_date DATETIME,
  begin_date DATETIME,
  end_date DATETIME,
  gross_pay CURRENCY,
  total_tax CURRENCY,
  total_deduction CURRENCY,
  net_pay CURRENCY,
  is_auto_calculated YESNO,
  federal_taxable_income CURRENCY,
  social_security_taxable_income CURRENCY,
  social_security_tips CURRENCY,
  medicare_taxable_income CURRENCY,
  state_taxable_income CURRENCY,
  local_taxable_income CURRENCY,
  futa_taxable_income CURRENCY,
  futa_gross_taxable CURRENCY,
  suta_employee_taxable_income CURRENCY,
  suta_employer_taxable_income CURRENCY,
  suta_employer_gross_taxable CURRENCY,
  advance_eic_payment CURRENCY,
  sick_hours_earned CURRENCY,
  sick_hours_used CURRENCY,
  vacation_hours_earned CURRENCY,
  vacation_hours_used CURRENCY,
  hours_worked CURRENCY,
  pieces_worked CURRENCY,
  miles_worked CURRENCY,
  is_direct_deposit YESNO,
  direct_deposit_id LONG,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (check_id)
);

-- The three detail tables carry the audit columns for the native INSERT and UPDATE of DbUtils,
-- although their entities do not map them.
CREATE TABLE PaycheckPayTypeDetail (
  check_id LONG NOT NULL,
  pay_type_id LONG NOT NULL,
  employee_id LONG NOT NULL,
  pay_type_name TEXT(100),
  rate_type TEXT(50),
  pay_rate CURRENCY,
  pay_value CURRENCY,
  hours_worked CURRENCY,
  is_social_security_taxable YESNO,
  is_reported_tips YESNO,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (check_id, pay_type_id, employee_id)
);

CREATE TABLE PaycheckTaxDetail (
  check_id LONG NOT NULL,
  tax_id LONG NOT NULL,
  employee_id LONG NOT NULL,
  tax_title TEXT(100),
  taxable_amount CURRENCY,
  tax_amount CURRENCY,
  tax_category_version TEXT(50),
  wage_base CURRENCY,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (check_id, tax_id, employee_id)
);

CREATE TABLE PaycheckDeductionDetail (
  check_id LONG NOT NULL,
  deduction_id LONG NOT NULL,
  employee_id LONG NOT NULL,
  deduction_title TEXT(100),
  deduction_base CURRENCY,
  deduction_amount CURRENCY,
  deduction_category_version TEXT(50),
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (check_id, deduction_id, employee_id)
);

CREATE TABLE PaycheckTaxJurisdictionDetail (
  check_id LONG NOT NULL,
  employee_id LONG NOT NULL,
  tax_id LONG NOT NULL,
  state TEXT(50) NOT NULL,
  tax_jurisdiction TEXT(100) NOT NULL,
  taxable_amount CURRENCY,
  tax_amount CURRENCY,
  wage_base CURRENCY,
  PRIMARY KEY (check_id, employee_id, tax_id, state, tax_jurisdiction)
);

CREATE TABLE DirectDeposit (
  direct_deposit_id LONG NOT NULL,
  begin_pay_date DATETIME,
  end_pay_date DATETIME,
  immediate_destination TEXT(50),
  immediate_origin TEXT(50),
  immediate_destination_name TEXT(100),
  immediate_origin_name TEXT(100),
  credit_amount CURRENCY,
  debit_amount CURRENCY,
  check_count LONG,
  dd5_company_id TEXT(50),
  dd5_company_name TEXT(100),
  dd5_ODFI TEXT(50),
  dd_is_prenote_file YESNO,
  dd_is_balanced_file YESNO,
  dd_offset_routing_number TEXT(50),
  dd_offset_account_number TEXT(50),
  dd_offset_description TEXT(100),
  dd_offset_id TEXT(50),
  file_creation_date DATETIME,
  file_modifier TEXT(20),
  file_path TEXT(255),
  trace_no LONG,
  PRIMARY KEY (direct_deposit_id)
);

CREATE TABLE MonthlyPayrollSummary (
  year LONG NOT NULL,
  month LONG NOT NULL,
  payment_type TEXT(50) NOT NULL,
  gross_pay CURRENCY,
  create_user TEXT(100),
  create_time DATETIME,
  update_user TEXT(100),
  update_time DATETIME,
  PRIMARY KEY (year, month, payment_type)
);

-- ===================================================================== vendors

CREATE TABLE Vendor (
  vendor_id LONG NOT NULL,
  vendor_name TEXT(255),
  tin TEXT(20),
  address_line1 TEXT(255),
  address_line2 TEXT(255),
  city TEXT(100),
  state TEXT(50),
  zip_code TEXT(20),
  form_1099_type TEXT(20),
  PRIMARY KEY (vendor_id)
);

CREATE TABLE ExpenseCategory (
  expense_category_id LONG NOT NULL,
  expense_category_name TEXT(100),
  PRIMARY KEY (expense_category_id)
);

CREATE TABLE VendorPayment (
  payment_id LONG NOT NULL,
  vendor_id LONG NOT NULL,
  payment_date DATETIME,
  amount CURRENCY,
  check_number LONG,
  expense_category_id LONG,
  form_1099_type TEXT(20),
  form_1099_box TEXT(20),
  PRIMARY KEY (payment_id)
);

-- ===================================================================== seed rows

-- Counters start at 1 (see SequenceNumberDao).
INSERT INTO SequenceNumber (ID, check_id, check_number, payment_id, invoice_number, employee_id, vendor_id, direct_deposit_id, direct_deposit_trace) VALUES (1, 1, 1, 1, 1, 1, 1, 1, 1);

-- base.PayPeriod: id = getValue(), name = getDescription(), hours = getWorkHours(), days = hours / 8.
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (1, 'Weekly', 'Weekly', 52, 40, 5);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (2, 'Bi-Weekly', 'Bi-Weekly', 26, 80, 10);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (3, 'Semi-Monthly', 'Semi-Monthly', 24, 80, 10);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (4, 'Monthly', 'Monthly', 12, 160, 20);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (5, 'Quarterly', 'Quarterly', 4, 480, 60);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (6, 'Semi-Annually', 'Semi-Annually', 2, 960, 120);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (7, 'Annually', 'Annually', 1, 1920, 240);
INSERT INTO PayPeriod (pay_period_id, pay_period_name, pay_period_description, number_of_pays, number_of_work_hours, number_of_work_days) VALUES (8, 'Daily', 'Daily', 260, 8, 1);

-- base.TaxBaseCategory: id, TITLE, PAID.name(), ISONW2BOX19. Active taxes are copied to each new employee.
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (1, 'Federal Income Tax', 'Employee', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (2, 'Social Security - Employee', 'Employee', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (3, 'Social Security - Employer', 'Employer', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (4, 'Medicare - Employee', 'Employee', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (5, 'Medicare - Employer', 'Employer', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (6, 'Fed Unemployment Tax', 'Employer', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (7, 'State Income Tax', 'Employee', TRUE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (8, 'SUTA - Employee', 'Employee', FALSE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (9, 'SUTA - Employer', 'Employer', FALSE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (10, 'Local Income Tax', 'Employee', FALSE, TRUE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (11, 'State Disability Insurance - Employee', 'Employee', FALSE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (12, 'State Disability Insurance - Employer', 'Employer', FALSE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (13, 'State Family Leave - Employee', 'Employee', FALSE, FALSE);
INSERT INTO CompanyTaxCategory (tax_id, tax_title, paid_by, is_tax_active, is_used_on_w2_box19) VALUES (14, 'State Family Leave - Employer', 'Employer', FALSE, FALSE);

-- base.DeductionBaseCategory: id, TITLE, METHOD.name(), PAID.name(), isFederalTaxable, isSSTaxable.
INSERT INTO CompanyDeductionCategory (deduction_id, deduction_title, deduction_method, paid_by, is_deduction_active, is_federal_taxable, is_ssm_taxable) VALUES (1, '401K (Employee)', 'Percentage', 'Employee', TRUE, FALSE, TRUE);
INSERT INTO CompanyDeductionCategory (deduction_id, deduction_title, deduction_method, paid_by, is_deduction_active, is_federal_taxable, is_ssm_taxable) VALUES (2, '401K (Employer)', 'Percentage', 'Employer', TRUE, FALSE, TRUE);
INSERT INTO CompanyDeductionCategory (deduction_id, deduction_title, deduction_method, paid_by, is_deduction_active, is_federal_taxable, is_ssm_taxable) VALUES (3, 'Health Insurance', 'Fixed', 'Employee', TRUE, FALSE, FALSE);
INSERT INTO CompanyDeductionCategory (deduction_id, deduction_title, deduction_method, paid_by, is_deduction_active, is_federal_taxable, is_ssm_taxable) VALUES (4, 'Garnishment', 'Variable', 'Employee', TRUE, FALSE, FALSE);

-- base.PayTypeBaseEnum: ID, TITLE, ABBREV, TYPE, W2CODE, isReportedTips, isOmittedFromNetPay (values printed from the enum).
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (1, 'Regular Hourly', 'Regular Hourly', 'Per Hour', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (2, 'Overtime Hourly', 'Overtime Hourly', 'Per Hour', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (3, 'Annual Salary', 'Salary', 'Per Year', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (4, 'Bonus', 'Bonus', 'Variable', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (5, 'Cash Tips', 'Cash Tips', 'Variable', NULL, TRUE, TRUE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (6, 'Paycheck Tips', 'Paycheck Tips', 'Variable', NULL, TRUE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (7, 'Allocated Tips', 'Allocated Tips', 'Variable', NULL, TRUE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (8, 'Commission', 'Commission', 'Variable', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (9, 'Training', 'Training', 'Per Hour', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (10, 'Sick Pay', 'Sick Pay', 'Variable', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (11, 'Sick Pay Hourly', 'Sick Pay Hourly', 'Per Hour', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (12, 'Vacation Pay Variable', 'Vacation Pay Variable', 'Variable', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (13, 'Vacation Pay Hourly', 'Vacation Pay Hourly', 'Per Hour', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (14, 'Piece Work', 'Piece Work', 'Per Piece', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (15, 'Mileage', 'Mileage', 'Per Mile', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (16, 'Fringe Benefits', 'Fringe B.', 'Variable', NULL, FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (17, 'Life Insurance over $50,000', 'Life-Ins-50K', 'Variable', 'C', FALSE, FALSE, TRUE);
INSERT INTO CompanyPayType (pay_type_id, pay_type_name, pay_type_abbreviation, rate_type, w2_code, is_reported_tips, is_omitted_from_net_pay, is_pay_type_active) VALUES (18, 'Releae of Levy', 'Releae of Levy', 'Variable', NULL, FALSE, FALSE, TRUE);

-- base.StateEnum: state_id = the two-digit FIPS code of the enum.
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (1, 'AL', 'Alabama');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (2, 'AK', 'Alaska');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (4, 'AZ', 'Arizona');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (5, 'AR', 'Arkansas');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (6, 'CA', 'California');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (8, 'CO', 'Colorado');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (9, 'CT', 'Connecticut');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (10, 'DE', 'Delaware');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (11, 'DC', 'District of Columbia');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (12, 'FL', 'Florida');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (13, 'GA', 'Georgia');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (15, 'HI', 'Hawaii');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (16, 'ID', 'Idaho');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (17, 'IL', 'Illinois');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (18, 'IN', 'Indiana');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (19, 'IA', 'Iowa');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (20, 'KS', 'Kansas');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (21, 'KY', 'Kentucky');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (22, 'LA', 'Louisiana');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (23, 'ME', 'Maine');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (24, 'MD', 'Maryland');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (25, 'MA', 'Massachusetts');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (26, 'MI', 'Michigan');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (27, 'MN', 'Minnesota');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (28, 'MS', 'Mississippi');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (29, 'MO', 'Missouri');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (30, 'MT', 'Montana');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (31, 'NE', 'Nebraska');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (32, 'NV', 'Nevada');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (33, 'NH', 'New Hampshire');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (34, 'NJ', 'New Jersey');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (35, 'NM', 'New Mexico');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (36, 'NY', 'New York');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (37, 'NC', 'North Carolina');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (38, 'ND', 'North Dakota');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (39, 'OH', 'Ohio');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (40, 'OK', 'Oklahoma');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (41, 'OR', 'Oregon');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (42, 'PA', 'Pennsylvania');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (44, 'RI', 'Rhode Island');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (45, 'SC', 'South Carolina');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (46, 'SD', 'South Dakota');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (47, 'TN', 'Tennessee');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (48, 'TX', 'Texas');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (49, 'UT', 'Utah');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (50, 'VT', 'Vermont');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (51, 'VA', 'Virginia');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (53, 'WA', 'Washington');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (54, 'WV', 'West Virginia');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (55, 'WI', 'Wisconsin');
INSERT INTO State (state_id, state_abbrev, state_name) VALUES (56, 'WY', 'Wyoming');

-- TaxLocality: tax_rate is a fraction of the wage. A few localities per state, 2025 rates.
-- Check the rates against the state and city published tables before each tax year.
-- Michigan cities (StateTaxMI): looked up by locality_name, resident and nonresident rows apart,
-- tax_amount = exemption amount per exemption (never null). The resident Detroit row must be named DETROIT.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-DETROIT-R', 'DETROIT', NULL, 'Resident', 0.024, 600, 'Wayne', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-DETROIT-N', 'DETROIT NONRESIDENT', NULL, 'Nonresident', 0.012, 600, 'Wayne', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-GRANDRAPIDS-R', 'GRAND RAPIDS', NULL, 'Resident', 0.015, 600, 'Kent', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-GRANDRAPIDS-N', 'GRAND RAPIDS NONRESIDENT', NULL, 'Nonresident', 0.0075, 600, 'Kent', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-LANSING-R', 'LANSING', NULL, 'Resident', 0.01, 600, 'Ingham', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-LANSING-N', 'LANSING NONRESIDENT', NULL, 'Nonresident', 0.005, 600, 'Ingham', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-FLINT-R', 'FLINT', NULL, 'Resident', 0.01, 600, 'Genesee', 'MI');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MI-FLINT-N', 'FLINT NONRESIDENT', NULL, 'Nonresident', 0.005, 600, 'Genesee', 'MI');
-- Indiana county income tax (StateTaxIN): looked up by locality_name, locality_code = county number.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('IN-29', 'Hamilton', '29', 'County', 0.011, 0, 'Hamilton', 'IN');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('IN-45', 'Lake', '45', 'County', 0.015, 0, 'Lake', 'IN');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('IN-49', 'Marion', '49', 'County', 0.0202, 0, 'Marion', 'IN');
-- Maryland local income tax (StateTaxMD): looked up by locality_name.
-- AnneArundel and Frederick must keep these names, the code swaps in their bracket schedules.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-ANNEARUNDEL', 'AnneArundel', NULL, 'County', 0.027, 0, 'Anne Arundel', 'MD');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-BALTIMORECITY', 'Baltimore City', NULL, 'County', 0.032, 0, 'Baltimore City', 'MD');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-FREDERICK', 'Frederick', NULL, 'County', 0.0225, 0, 'Frederick', 'MD');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-HOWARD', 'Howard', NULL, 'County', 0.032, 0, 'Howard', 'MD');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-MONTGOMERY', 'Montgomery', NULL, 'County', 0.032, 0, 'Montgomery', 'MD');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('MD-WORCESTER', 'Worcester', NULL, 'County', 0.0225, 0, 'Worcester', 'MD');
-- Alabama occupational tax (StateTaxAL): looked up by locality_name.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('AL-BESSEMER', 'Bessemer', NULL, 'Occupational', 0.01, 0, 'Jefferson', 'AL');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('AL-BIRMINGHAM', 'Birmingham', NULL, 'Occupational', 0.01, 0, 'Jefferson', 'AL');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('AL-GADSDEN', 'Gadsden', NULL, 'Occupational', 0.02, 0, 'Etowah', 'AL');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('AL-MACONCOUNTY', 'Macon County', NULL, 'Occupational', 0.01, 0, 'Macon', 'AL');
-- Ohio school districts (StateTaxOH): state OH, 4-character district number, tax_type Traditional or Earned Income.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-SD-2101', 'Big Walnut LSD', '2101', 'Earned Income', 0.0075, 0, 'Delaware', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-SD-3301', 'Ada EVSD', '3301', 'Traditional', 0.0175, 0, 'Hardin', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-SD-4501', 'Granville EVSD', '4501', 'Earned Income', 0.0075, 0, 'Licking', 'OH');
-- Ohio municipalities (StateTaxOH): state OH, tax_type Municipal, 5-character code = FIPS place code.
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-01000', 'Akron', '01000', 'Municipal', 0.025, 0, 'Summit', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-15000', 'Cincinnati', '15000', 'Municipal', 0.018, 0, 'Hamilton', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-16000', 'Cleveland', '16000', 'Municipal', 0.025, 0, 'Cuyahoga', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-18000', 'Columbus', '18000', 'Municipal', 0.025, 0, 'Franklin', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-21000', 'Dayton', '21000', 'Municipal', 0.025, 0, 'Montgomery', 'OH');
INSERT INTO TaxLocality (locality_id, locality_name, locality_code, tax_type, tax_rate, tax_amount, county, state) VALUES ('OH-M-77000', 'Toledo', '77000', 'Municipal', 0.025, 0, 'Lucas', 'OH');
