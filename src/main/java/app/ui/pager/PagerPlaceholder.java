/*
 * Empty public class: it declares no fields, constructors or methods.
 */
package app.ui.pager;

public class PagerPlaceholder {}
