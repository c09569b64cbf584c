package com.app.main.framework.entity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class BaseEntity
{
    /**
     * Subclasses inherit this; the text comes from Gson applied to this object.
     */
    @NonNull
    @Override
    public String toString()
    {
        return new Gson().toJson( this );
    }
}
