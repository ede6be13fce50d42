package com.obvovik.user.mydetailsflow.reviewdetails.ui

import app.databinding.CaptionBinding
import app.databinding.ConstraintFormBinding
import app.databinding.IncludedContactBinding

/*
 * The my-details layout's views under the names ReviewMyDetailsFragment reads them by.
 * ConstraintFormBinding names them by their ids in layout/constraint_layout.xml.
 */
internal val ConstraintFormBinding.includedPanel get() = bottomPanel
internal val ConstraintFormBinding.includedRow get() = topRow
internal val ConstraintFormBinding.includedFooter get() = middleRow
internal val ConstraintFormBinding.titleView get() = top
internal val CaptionBinding.rowView get() = messageText
internal val IncludedContactBinding.linkView get() = helpLink
