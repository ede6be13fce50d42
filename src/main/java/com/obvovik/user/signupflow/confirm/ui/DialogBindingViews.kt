package com.obvovik.user.signupflow.confirm.ui

import app.databinding.DialogBinding

/*
 * The confirmation dialog's two groups under the names SignUpConfirmActivity reads them by: the
 * start group holds the social sign-up's views, the end group the email sign-up's.
 */
internal val DialogBinding.groupSocial get() = startGroup
internal val DialogBinding.groupEmail get() = endGroup
