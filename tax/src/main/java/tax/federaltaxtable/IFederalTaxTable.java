/*
 * Exposes three-dimensional tax tables per filing status, plus one allowance value.
 */
package tax.federaltaxtable;

public interface IFederalTaxTable {
    public double[][][] getSingle() ;
    public double[][][] getMarried() ;
    public double[][][]  getHeadOfHousehold() ;
    public double getAllowance();
}
