@echo off
"%JAVA_HOME%\java.exe" -jar SCUKonfigurator.jar
