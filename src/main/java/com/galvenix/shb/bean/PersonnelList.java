/*
 * Binds ReturnList to Personnel elements, adding no fields or methods.
 */
package com.galvenix.shb.bean;

public class PersonnelList extends ReturnList<Personnel> {
}
