package app.forgotpassword;

import com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity;

/** Hands the forgot-password screen its view model (the component's members injection). */
public final class ForgotPasswordActivityInjector {
  private ForgotPasswordActivityInjector() {
  }

  public static void inject(ForgotPasswordActivity instance, ForgotPasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
