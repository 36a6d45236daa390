<?xml version="1.0"?>
<!-- The system has both controllers: pick the one to configure. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Controller</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.RAIDDispatch2WebPlugin">
        <p><input type="radio" name="ctype" value="CERC" checked="checked"/>CERC ATA (IDE)</p>
        <p><input type="radio" name="ctype" value="PERC4"/>PERC 4/DI (SCSI)</p>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
