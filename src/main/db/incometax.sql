-- Prepackaged database of the income-tax calculator (assets/databases/incometax.db).
-- The build makes the file with:  sqlite3 incometax.db < src/main/db/incometax.sql
--
-- This is the database as shipped, in its state BEFORE DB_Update10 runs on the first start:
--   * AssessmentYear and Return have no StandardDeduction column (update() adds both);
--   * it holds none of the rows DB_Update10 inserts: AssessmentYear 40, 42, 43 and 44, their
--     CapitalGainTaxRate and DeductionMaster rows (both get autoincrement ids after the ones
--     below) and TaxSlab SlabID 83 to 179.
-- The seed years are YearID 37, 38 and 39 (F.Y. 2015-16, 2016-17 and 2017-18). Their
-- CapitalGainTaxRate rows take ids 1-24, the built-in rows Activity_AddCapitalGain refuses to
-- delete; their TaxSlab rows take SlabID 1-61 and their DeductionMaster rows ids 1-14.
-- user_version stays 0: SQLiteAssetHelper then sets it to Constants.db_version on first open.

-- Tables ------------------------------------------------------------------------------------

CREATE TABLE PersonType (
    PersonTypeID INTEGER PRIMARY KEY AUTOINCREMENT,
    PersonType   TEXT,
    status       INTEGER            -- non-null: system row, Activity_AddPersonType refuses edits
);

CREATE TABLE Person (
    PersonID     INTEGER PRIMARY KEY AUTOINCREMENT,
    PersonName   TEXT,
    PersonTypeID INTEGER,
    Birthdate    TEXT,
    Address      TEXT,
    City         TEXT,
    State        TEXT,
    ContactNo    TEXT,
    Email        TEXT,
    PAN          TEXT
);

CREATE TABLE State (
    StateName TEXT
);

CREATE TABLE MST_Url (
    UID      INTEGER PRIMARY KEY,
    UrlName  TEXT,                  -- without scheme, Activity_ImportantLink prefixes "http://"
    URLTitle TEXT
);

CREATE TABLE AssessmentYear (
    YearID               INTEGER PRIMARY KEY,
    AssessmentYear       TEXT,
    FinancialYear        TEXT,
    FromDate             TEXT,      -- yyyy-mm-dd
    ToDate               TEXT,
    IsShow               TEXT,      -- 'true' or 1 marks a visible year
    CostInflationIndex   INTEGER,
    Rebate87A            INTEGER,
    HouseIncomeExemption INTEGER,   -- negative: the largest loss from house property allowed
    RebateLimit          INTEGER
);

CREATE TABLE TaxSlab (
    SlabID        INTEGER PRIMARY KEY,
    YearID        INTEGER,
    PersonTypeID  INTEGER,
    FromAmount    INTEGER,
    ToAmount      INTEGER,          -- -1: no upper limit (top band)
    TaxPercentage INTEGER,
    Surcharge     INTEGER,
    Cess          INTEGER,
    status        INTEGER
);

CREATE TABLE DeductionMaster (
    DeductionTypeID       INTEGER PRIMARY KEY AUTOINCREMENT,
    DeductionType         TEXT,
    MaxValue              INTEGER,
    Percentage            INTEGER,
    status                INTEGER,
    deducaionDescription  TEXT,
    YearId                INTEGER,
    iseditable            INTEGER   -- 1: system row (read-only), 0: added by the user
);

CREATE TABLE CapitalGainTaxRate (
    CapitalGainID                INTEGER PRIMARY KEY AUTOINCREMENT,
    YearID                       INTEGER,
    AssetClass                   TEXT,
    LTCGHoldingPeriod            INTEGER,   -- months
    STCGRate                     INTEGER,
    LTCGRate                     INTEGER,
    ISLTCGWithCostInflationIndex TEXT,      -- 'true' / 'false'
    ISSTCGAsPerTaaxRate          TEXT,      -- 'true' / 'false'
    Description                  TEXT
);

CREATE TABLE Return (
    ReturnID                        INTEGER PRIMARY KEY AUTOINCREMENT,
    PersonID                        INTEGER,
    YearID                          INTEGER,
    IncomeSalary                    INTEGER,
    IncomeHouseProperty             INTEGER,
    IncomeOther                     INTEGER,
    IncomeTotal                     INTEGER,
    DeductionAmount                 INTEGER,
    DeductionSystemCalculatedAmount INTEGER,
    TaxableIncome                   INTEGER,
    TaxPayableOnIncome              INTEGER,
    Rebate87A                       INTEGER,
    TaxAfterRebate                  INTEGER,
    Surcharge                       INTEGER,
    Cess                            INTEGER,
    TaxTotal                        INTEGER,
    Relief89                        INTEGER,
    TaxAfterRelief                  INTEGER,
    Interest                        INTEGER,
    TaxAfterInterest                INTEGER,
    TaxPaid                         INTEGER,
    NetTaxPayable                   INTEGER,
    TaxOnIncome                     INTEGER,
    LTCGTax                         INTEGER,
    STCGTax                         INTEGER
);

CREATE TABLE ReturnDeduction (
    ReturnDeductionID         INTEGER PRIMARY KEY AUTOINCREMENT,
    ReturnID                  INTEGER,
    DeductionTypeID           INTEGER,
    DeductionAmount           INTEGER,
    DeductionSystemCalculated INTEGER
);

CREATE TABLE IncomeFromHome (
    IncomeFromHomeID          INTEGER PRIMARY KEY AUTOINCREMENT,
    ReturnID                  INTEGER,
    HouseName                 TEXT,
    IsSelfOccupied            TEXT,
    RantIncome                INTEGER,
    MunicipalTax              INTEGER,
    StdDeduction              INTEGER,
    InterestOnBorrowedCapital INTEGER,
    IncomeFromHouseProperty   INTEGER
);

CREATE TABLE IncomeFromCapitalGain (
    IncomeFromCapitalGainID INTEGER PRIMARY KEY AUTOINCREMENT,
    CapitalGainID           INTEGER,
    ReturnID                INTEGER,
    STCGAmount              INTEGER,
    LTCGAmount              INTEGER,
    STCGTax                 INTEGER,
    LTCGTax                 INTEGER,
    LTCGPurchaseYear        TEXT
);

CREATE TABLE Section80G (
    Ded80GID           INTEGER PRIMARY KEY AUTOINCREMENT,
    ReturnID           INTEGER,
    DeductionAmount100 INTEGER,
    DeductionAmount50  INTEGER,
    TotalDeduction     INTEGER
);

-- Seed rows -----------------------------------------------------------------------------------

-- Person types; DB_Update10's slabs use ids 1-4.
INSERT INTO PersonType (PersonTypeID, PersonType, status) VALUES (1, 'Individual', 1);
INSERT INTO PersonType (PersonTypeID, PersonType, status) VALUES (2, 'HUF', 1);
INSERT INTO PersonType (PersonTypeID, PersonType, status) VALUES (3, 'Senior Citizen', 1);
INSERT INTO PersonType (PersonTypeID, PersonType, status) VALUES (4, 'Super Senior Citizen', 1);

-- States and union territories of India.
INSERT INTO State (StateName) VALUES ('Andhra Pradesh');
INSERT INTO State (StateName) VALUES ('Arunachal Pradesh');
INSERT INTO State (StateName) VALUES ('Assam');
INSERT INTO State (StateName) VALUES ('Bihar');
INSERT INTO State (StateName) VALUES ('Chhattisgarh');
INSERT INTO State (StateName) VALUES ('Goa');
INSERT INTO State (StateName) VALUES ('Gujarat');
INSERT INTO State (StateName) VALUES ('Haryana');
INSERT INTO State (StateName) VALUES ('Himachal Pradesh');
INSERT INTO State (StateName) VALUES ('Jharkhand');
INSERT INTO State (StateName) VALUES ('Karnataka');
INSERT INTO State (StateName) VALUES ('Kerala');
INSERT INTO State (StateName) VALUES ('Madhya Pradesh');
INSERT INTO State (StateName) VALUES ('Maharashtra');
INSERT INTO State (StateName) VALUES ('Manipur');
INSERT INTO State (StateName) VALUES ('Meghalaya');
INSERT INTO State (StateName) VALUES ('Mizoram');
INSERT INTO State (StateName) VALUES ('Nagaland');
INSERT INTO State (StateName) VALUES ('Odisha');
INSERT INTO State (StateName) VALUES ('Punjab');
INSERT INTO State (StateName) VALUES ('Rajasthan');
INSERT INTO State (StateName) VALUES ('Sikkim');
INSERT INTO State (StateName) VALUES ('Tamil Nadu');
INSERT INTO State (StateName) VALUES ('Telangana');
INSERT INTO State (StateName) VALUES ('Tripura');
INSERT INTO State (StateName) VALUES ('Uttar Pradesh');
INSERT INTO State (StateName) VALUES ('Uttarakhand');
INSERT INTO State (StateName) VALUES ('West Bengal');
INSERT INTO State (StateName) VALUES ('Andaman and Nicobar Islands');
INSERT INTO State (StateName) VALUES ('Chandigarh');
INSERT INTO State (StateName) VALUES ('Dadra and Nagar Haveli and Daman and Diu');
INSERT INTO State (StateName) VALUES ('Delhi');
INSERT INTO State (StateName) VALUES ('Jammu and Kashmir');
INSERT INTO State (StateName) VALUES ('Ladakh');
INSERT INTO State (StateName) VALUES ('Lakshadweep');
INSERT INTO State (StateName) VALUES ('Puducherry');

-- Important links (no scheme).
INSERT INTO MST_Url (UID, UrlName, URLTitle) VALUES (1, 'www.incometax.gov.in', 'Income Tax e-Filing Portal');
INSERT INTO MST_Url (UID, UrlName, URLTitle) VALUES (2, 'www.incometaxindia.gov.in', 'Income Tax Department');
INSERT INTO MST_Url (UID, UrlName, URLTitle) VALUES (3, 'www.tdscpc.gov.in', 'TRACES (TDS, Form 26AS)');
INSERT INTO MST_Url (UID, UrlName, URLTitle) VALUES (4, 'www.tin-nsdl.com', 'TIN-NSDL (PAN, TAN, Tax Payment)');
INSERT INTO MST_Url (UID, UrlName, URLTitle) VALUES (5, 'www.utiitsl.com', 'UTIITSL PAN Services');

-- Assessment years before DB_Update10's (YearID 40 = F.Y. 2018-19).
-- CII with base year 2001-02; 87A rebate and its income limit; section 24(b) cap of 2 lakh.
INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit)
    VALUES (37, '2016-17', '2015-16', '2015-04-01', '2016-03-31', 'true', 254, 2000, -200000, 500000);
INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit)
    VALUES (38, '2017-18', '2016-17', '2016-04-01', '2017-03-31', 'true', 264, 5000, -200000, 500000);
INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit)
    VALUES (39, '2018-19', '2017-18', '2017-04-01', '2018-03-31', 'true', 272, 2500, -200000, 350000);

-- Tax slabs. Cess 3 (education 2% + higher education 1%) on taxed bands, 0 on the nil band.
-- F.Y. 2015-16: surcharge 12% above 1 crore.
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (1, 37, 1, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (2, 37, 1, 250000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (3, 37, 1, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (4, 37, 1, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (5, 37, 1, 10000000, -1, 30, 12, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (6, 37, 2, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (7, 37, 2, 250000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (8, 37, 2, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (9, 37, 2, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (10, 37, 2, 10000000, -1, 30, 12, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (11, 37, 3, 0, 300000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (12, 37, 3, 300000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (13, 37, 3, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (14, 37, 3, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (15, 37, 3, 10000000, -1, 30, 12, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (16, 37, 4, 0, 500000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (17, 37, 4, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (18, 37, 4, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (19, 37, 4, 10000000, -1, 30, 12, 3, 1);
-- F.Y. 2016-17: surcharge 15% above 1 crore.
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (20, 38, 1, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (21, 38, 1, 250000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (22, 38, 1, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (23, 38, 1, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (24, 38, 1, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (25, 38, 2, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (26, 38, 2, 250000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (27, 38, 2, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (28, 38, 2, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (29, 38, 2, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (30, 38, 3, 0, 300000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (31, 38, 3, 300000, 500000, 10, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (32, 38, 3, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (33, 38, 3, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (34, 38, 3, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (35, 38, 4, 0, 500000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (36, 38, 4, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (37, 38, 4, 1000000, 10000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (38, 38, 4, 10000000, -1, 30, 15, 3, 1);
-- F.Y. 2017-18: 5% band from 2.5 lakh; surcharge 10% from 50 lakh, 15% above 1 crore.
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (39, 39, 1, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (40, 39, 1, 250000, 500000, 5, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (41, 39, 1, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (42, 39, 1, 1000000, 5000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (43, 39, 1, 5000000, 10000000, 30, 10, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (44, 39, 1, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (45, 39, 2, 0, 250000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (46, 39, 2, 250000, 500000, 5, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (47, 39, 2, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (48, 39, 2, 1000000, 5000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (49, 39, 2, 5000000, 10000000, 30, 10, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (50, 39, 2, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (51, 39, 3, 0, 300000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (52, 39, 3, 300000, 500000, 5, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (53, 39, 3, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (54, 39, 3, 1000000, 5000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (55, 39, 3, 5000000, 10000000, 30, 10, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (56, 39, 3, 10000000, -1, 30, 15, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (57, 39, 4, 0, 500000, 0, 0, 0, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (58, 39, 4, 500000, 1000000, 20, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (59, 39, 4, 1000000, 5000000, 30, 0, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (60, 39, 4, 5000000, 10000000, 30, 10, 3, 1);
INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (61, 39, 4, 10000000, -1, 30, 15, 3, 1);

-- Deduction caps (system rows: iseditable 1). 80EE (first home loan) applies from F.Y. 2016-17.
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (1, '80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 37, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (2, '80D', 60000, 100, 1, 'Investment under Medical Insurance', 37, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (3, '80DD', 125000, 100, 1, 'Investment for Medical treatment', 37, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (4, '80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 37, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (5, '80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 38, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (6, '80D', 60000, 100, 1, 'Investment under Medical Insurance', 38, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (7, '80DD', 125000, 100, 1, 'Investment for Medical treatment', 38, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (8, '80EE', 50000, 100, 1, 'Interest on home loan for first time home owners', 38, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (9, '80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 38, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (10, '80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 39, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (11, '80D', 60000, 100, 1, 'Investment under Medical Insurance', 39, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (12, '80DD', 125000, 100, 1, 'Investment for Medical treatment', 39, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (13, '80EE', 50000, 100, 1, 'Interest on home loan for first time home owners', 39, 1);
INSERT INTO DeductionMaster (DeductionTypeID, DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES (14, '80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 39, 1);

-- Capital gain rates, ids 1-24 (built-in). Listed equity and equity funds: LTCG exempt
-- (section 10(38)) in these years. Land and buildings: long term after 36 months, 24 from
-- F.Y. 2017-18.
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (1, 37, 'Equity', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (2, 37, 'Equity Mutual Fund', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (3, 37, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (4, 37, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (5, 37, 'Listed Bond', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (6, 37, 'Gold', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (7, 37, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (8, 37, 'Debentures', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (9, 38, 'Equity', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (10, 38, 'Equity Mutual Fund', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (11, 38, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (12, 38, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (13, 38, 'Listed Bond', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (14, 38, 'Gold', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (15, 38, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (16, 38, 'Debentures', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (17, 39, 'Equity', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (18, 39, 'Equity Mutual Fund', 12, 15, 0, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (19, 39, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (20, 39, 'Real Estate', 24, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (21, 39, 'Listed Bond', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (22, 39, 'Gold', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (23, 39, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
INSERT INTO CapitalGainTaxRate (CapitalGainID, YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (24, 39, 'Debentures', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate');
