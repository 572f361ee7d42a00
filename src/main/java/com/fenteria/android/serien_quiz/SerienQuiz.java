/*
 * Application class that turns on ACRA crash reporting for the process, with the annotation
 * choosing the report fields and a dialog showing the crash message text.
 */
package com.fenteria.android.serien_quiz;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "",
		customReportContent = { ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, 
										ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, 
										ReportField.CUSTOM_DATA, ReportField.STACK_TRACE },
		mode = ReportingInteractionMode.DIALOG,
		resDialogText = R.string.crash_dialog_message,
		mailTo = "support@quiz-app.example"
		)

public class SerienQuiz extends Application {
	
	// ACRA.init runs after super.onCreate and reads its settings from the class annotation.
	public void onCreate() {
		super.onCreate();		
		ACRA.init(this);
	} 
}
