// Stand-in for the IDE's OpenTools API, not the IDE: only what DrariRen calls.
package com.borland.primetime.wizard;

/**
 * What runs a wizard: in this stand-in, the WizardDialog.
 */
public interface WizardHost
{
}
