/*
 * Something that can be told to stop, as the size and thumbnail tasks are.
 */
package net.dalvetec;

public interface Stoppable
{
    void stop();
}
