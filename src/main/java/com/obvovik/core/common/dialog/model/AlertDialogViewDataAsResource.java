/*
 * Exposes a dialog's title, message and two button labels as boxed Integer resource references, so
 * an implementation may return null for any of them.
 */
package com.obvovik.core.common.dialog.model;

public interface AlertDialogViewDataAsResource {
    Integer getTitleAsResource();

    Integer getMessageAsResource();

    Integer getOkButtonAsResource();

    Integer getCancelButtonAsResource();
}
