/*
 * Single-method callback: Confirm passes one string to the implementer.
 */
package com.example.shopsuzhouseller.util;

public interface IDialogRes {
    public void Confirm(String str);
}
