package com.cydevia.common.matchupanalysis.model
