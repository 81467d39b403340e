// lxt2 stand-in: entity types.
package com.lxt2.base.entity;

public enum EntityType
{
    MT, RPT
}
