/*
 * Gates System.out output behind the private isDebug flag, which starts false and has no setter in
 * this class, so as written every call prints nothing. Each print and println overload mirrors the
 * PrintStream overload with the same parameter type, so each argument reaches the matching
 * PrintStream method.
 */
package com.dalrato.tmssoft.tool;

public class Debug {

    /** DebugFlag */
    private boolean isDebug = false;
    public Debug() {

    }

    public void print(boolean x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(boolean x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(char x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(char x) {
       if (isDebug)
         System.out.println(x);
    }

    /**
     * This routes to print(char[]), which writes the characters; passing the same array as Object
     * would print only its identity string.
     */
    public void print(char[] x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(char[] x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(double x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(double x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(float x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(float x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(int x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(int x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(long x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(long x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(Object x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(Object x) {
       if (isDebug)
         System.out.println(x);
    }

    public void print(String x) {
      if (isDebug)
         System.out.print(x);
    }

    public void println(String x) {
       if (isDebug)
         System.out.println(x);
    }

    /**
     * Writes only a line separator when enabled.
     */
    public void println() {
       if (isDebug)
         System.out.println();
    }
}
