/*
 * Empty base class for models; it declares no members.
 */
package com.zenbelix.app.pregnantinfant.Base;

public class BaseModle {

}
