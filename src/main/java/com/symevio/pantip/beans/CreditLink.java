package com.symevio.pantip.beans;

import java.util.List;

/**
 * One group of the credit JSON's "Credit" array.
 */
public class CreditLink {

  List<Credit> list;

  public List<Credit> getList() {
    return list;
  }
}
