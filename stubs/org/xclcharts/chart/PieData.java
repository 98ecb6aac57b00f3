// Plain stand-in for XCL-Charts' PieData (org.xclcharts.chart): the data of one pie slice, as the
// app fills it and its own PieChartView reads it.
package org.xclcharts.chart;

/** One slice: its label, its share in percent (0 to 100) and its colour. */
public class PieData {

    private String label = "";
    private double percentage;
    private int sliceColor;

    public PieData() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getSliceColor() {
        return sliceColor;
    }

    public void setSliceColor(int sliceColor) {
        this.sliceColor = sliceColor;
    }
}
