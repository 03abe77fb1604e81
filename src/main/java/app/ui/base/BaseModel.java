/*
 * Empty base type with no fields or methods.
 */
package app.ui.base;

public class BaseModel {
}
