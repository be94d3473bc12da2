/*
 * Holds one configuration entry: a numeric id and code, a flag, a value and three extra text
 * slots, all plain mutable fields with direct getters and setters. toString lists every field
 * under the label ConfigsBeen rather than the class name.
 */
package com.movie.heaven.been.base;

public class BaseConfigBeen {

    private int    id;
    /**
     * Unset ints read 0 and unset Strings read null, so a code of 0 cannot tell a stored zero from
     * a field never set.
     */
    private int    code;
    private String flag;
    private String value;
    private String extend_1;
    private String extend_2;
    private String extend_3;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getExtend_1() { return extend_1; }

    public void setExtend_1(String extend_1) { this.extend_1 = extend_1; }

    public String getExtend_2() { return extend_2; }

    public void setExtend_2(String extend_2) { this.extend_2 = extend_2; }

    public String getExtend_3() { return extend_3; }

    public void setExtend_3(String extend_3) { this.extend_3 = extend_3; }

    public String getFlag() { return flag; }

    public void setFlag(String flag) { this.flag = flag; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    @Override
    public String toString() {
        return "ConfigsBeen{" +
                "id=" + id +
                ", code=" + code +
                ", flag='" + flag + '\'' +
                ", value='" + value + '\'' +
                ", extend_1='" + extend_1 + '\'' +
                ", extend_2='" + extend_2 + '\'' +
                ", extend_3='" + extend_3 + '\'' +
                '}';
    }
}
