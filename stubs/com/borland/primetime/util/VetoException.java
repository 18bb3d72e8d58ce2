// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.util;

/**
 * Thrown by a wizard's finish to refuse it; the wizard dialog then stays open.
 */
public class VetoException extends Exception
{
}
