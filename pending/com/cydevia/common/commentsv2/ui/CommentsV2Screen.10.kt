package com.cydevia.common.commentsv2.ui
