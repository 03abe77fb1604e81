/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.obvano.memecreater.edit.bean;

public class Work {
}
