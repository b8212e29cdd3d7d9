/*
 * Binds ReturnList to CardsBean elements with no members of its own.
 */
package com.galvenix.shb.bean;

public class MyCardList extends ReturnList<CardsBean>{
}
