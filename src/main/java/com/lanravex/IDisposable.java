/*
 * Interface with a single no-argument void method, dispose, for implementers to define.
 */
package com.lanravex;

public interface IDisposable
{
    void dispose();
}
