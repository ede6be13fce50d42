package com.obvovik.core.common.model;

import org.jetbrains.annotations.NotNull;

public interface WarningViewInterface
 {
     @NotNull
     public String getTitle();

     @NotNull
     public String getBody();

     WarningType getWarningType();

}
