package com.app.main.framework.entity;

import androidx.annotation.NonNull;

import c.b.a.e_2;

public class BaseEntity
{
    /**
     * Subclasses inherit this; the text comes from e_2 applied to this object.
     */
    @NonNull
    @Override
    public String toString()
    {
        return new e_2().a( this );
    }
}
