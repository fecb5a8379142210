/*
 * Receives the two scroll directions that the fab scroll bridges report.
 */
package net.dalvetec;

public interface ScrollCallback
{
    void onScrollUp();

    void onScrollDown();
}
