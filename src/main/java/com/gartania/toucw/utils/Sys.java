/*
 * Prints only when flag is true, which it is not.
 */
package com.gartania.toucw.utils;

public class Sys {

  private static final boolean flag =false;

  public static void sys(String message) {
    if (flag){
      System.out.println(message);
    }
  }
}
