/*
 * Pairs a string key with a value of any type; both setters return the same instance so calls
 * chain, though they return the raw EventEntity type and lose T.
 */
package com.app.main.framework.entity;

public class EventEntity<T>
{
    private String key;
    private T value;


    public String getKey()
    {
        return key;
    }

    public T getValue()
    {
        return value;
    }

    public EventEntity setKey( String key )
    {
        this.key = key;
        return this;
    }

    public EventEntity setValue( T value )
    {
        this.value = value;
        return this;
    }


    public EventEntity( String key, T value )
    {
        this.key = key;
        this.value = value;
    }

    public EventEntity( String key )
    {
        this.key = key;
    }

    public EventEntity(){

    }
}
