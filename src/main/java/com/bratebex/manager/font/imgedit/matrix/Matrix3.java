/*
 * Holds a 3x3 float matrix in row-major order and hands out copies from getValues.
 */
package com.bratebex.manager.font.imgedit.matrix;

public class Matrix3 {

    private float[] values = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] values) {
        this();
        setValues(values);
    }

    /**
     * m00 m01 m02
     * m10 m11 m12
     * m20 m21 m22
     */
    public void setValues(float[] values) {
        // Copies values.length entries, so a shorter array leaves the rest unchanged and a longer
        // one throws.
        for (int i = 0, size = values.length; i < size; i++) {
            this.values[i] = values[i];
        }
    }


    public float[] getValues() {
        float[] newValues = new float[9];
        System.arraycopy(values, 0, newValues, 0, 9);
        return newValues;
    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    public Matrix3 invert() {
        // Inverts as a pure scale and translate: only m00, m11, m02 and m12 are read. Example: m00
        // 2 and m02 10 give 0.5 and -5.
        float[] v = copy().getValues();
        float m00 = v[0];
        float m11 = v[4];
        v[0] = 1 / m00;
        v[1] = 0;
        v[2] = (values[2] / m00) * -1;

        v[3] = 0;
        v[4] = 1 / m11;
        v[5] = (values[5] / m11) * -1;

        v[6] = 0;
        v[7] = 0;
        v[8] = 1;
        return new Matrix3(v);
    }
}
