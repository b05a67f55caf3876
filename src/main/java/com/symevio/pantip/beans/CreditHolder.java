/*
 * Wraps a list of CreditLink entries, which stays null until setCredit is called.
 */
package com.symevio.pantip.beans;

import java.util.List;

public class CreditHolder {

  List<CreditLink> Credit;

  public List<CreditLink> getCredit() {
    return Credit;
  }

  public void setCredit(List<CreditLink> credit) {
    Credit = credit;
  } 
  
}
