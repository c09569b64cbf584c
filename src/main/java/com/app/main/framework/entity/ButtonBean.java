/*
 * Carries a button's style code, a string resource id for its label and an optional literal label,
 * printed as JSON by the inherited toString. The factories fix the style code: getWhite uses 0,
 * getBlue 1 and getDelete 2, and the two-argument forms also set the literal text.
 */
package com.app.main.framework.entity;

import androidx.annotation.StringRes;

public class ButtonBean extends BaseEntity
{
    private int butonType;
    private int buttonValue;
    private String buttonValueStr;

    /**
     * Leaves buttonValueStr null, so only the resource id names the label.
     */
    public ButtonBean( int butonType, @StringRes int buttonValue ){
        this.butonType = butonType;
        this.buttonValue = buttonValue;
    }

    public static ButtonBean getBlue( @StringRes int type ){
        return new ButtonBean( 1, type );
    }

    public static ButtonBean getWhite( @StringRes int type ){
        return new ButtonBean( 0, type );
    }

    public static ButtonBean getDelete( @StringRes int type ){
        return new ButtonBean( 2, type );
    }

    public int getButonType()
    {
        return butonType;
    }

    public int getButtonValue()
    {
        return buttonValue;
    }

    public String getButtonValueStr()
    {
        return buttonValueStr;
    }

    public void setButonType( int butonType )
    {
        this.butonType = butonType;
    }

    public void setButtonValue( int buttonValue )
    {
        this.buttonValue = buttonValue;
    }

    public void setButtonValueStr( String buttonValueStr )
    {
        this.buttonValueStr = buttonValueStr;
    }


    public static ButtonBean getBlue(@StringRes int type, String str ){
        return new ButtonBean( 1, type, str );
    }

    public static ButtonBean getWhite(@StringRes int type, String str ){
        return new ButtonBean( 0, type, str );
    }

    public static ButtonBean getDelete(@StringRes int type, String str ){
        return new ButtonBean( 2, type, str );
    }

    public ButtonBean( int butonType, int buttonValue, String buttonValueStr )
    {
        this.butonType = butonType;
        this.buttonValue = buttonValue;
        this.buttonValueStr = buttonValueStr;
    }


}
